/*
 * Holds one flight's details as plain String, boolean and Integer fields with getters and setters.
 * Gson fills it from JSON, using the @SerializedName keys for four fields and, under its default
 * naming, the Java field names for the rest. Flight$$Parcelable copies it across a Parcel through
 * the no-argument constructor and these accessors. No rule links the fields: any object field may
 * be null, and the four booleans default to false.
 */
package ru.yandex.mobile.avia.persistence;

import com.google.gson.annotations.SerializedName;

public class Flight {

    /**
     * Gson reads this field from the JSON key departure_datetime; the value stays a String and is
     * not parsed into a date here.
     */
    @SerializedName("departure_datetime")
    private String departureDatetime;

    @SerializedName("arrival_datetime")
    private String arrivalDatetime;

    private String key;

    @SerializedName("company_id")
    private String companyId;

    private String searchId;

    private String departure;

    private String gate;

    private String aeroexpessNotification;

    private String voyageKey;

    /**
     * Primitive booleans are false when the JSON omits them or the no-argument constructor is
     * used, and the parcel stores them as 1 or 0.
     */
    private boolean isDelayed;

    private boolean isCanceled;

    private String arrival;

    private String companyTitle;

    private String terminal;

    private String airExpressStationTitle;

    private String airExpressDepartureTime;

    private String companyIata;

    private String companyPngLogo;

    private String number;

    private String airExpressArrivalTime;

    private String companySvgLogo;

    private boolean isCheckInStarted;

    private boolean isBackward;

    /**
     * Boxed so that a missing duration stays null; the parcel writes -1 for null and otherwise a 1
     * followed by the value.
     */
    private Integer pathMinutes;

    /**
     * Every argument is positional and most are String, so callers must follow this exact order,
     * which differs from the field order; swapping two String arguments still compiles.
     */
    public Flight(String key, String searchId, String airExpressDepartureTime, String airExpressArrivalTime,
            String airExpressStationTitle, String companyPngLogo, String companyIata, String companySvgLogo,
            String companyTitle, boolean isBackward, boolean isDelayed, String terminal, String gate,
            String voyageKey, boolean isCanceled, boolean isCheckInStarted, String arrival,
            String number, Integer pathMinutes, String departure, String arrivalDatetime,
            String companyId, String departureDatetime, String aeroexpessNotification) {
                this.key = key;
                this.searchId = searchId;
                this.airExpressDepartureTime = airExpressDepartureTime;
                this.airExpressArrivalTime = airExpressArrivalTime;
                this.airExpressStationTitle = airExpressStationTitle;
                this.companyPngLogo = companyPngLogo;
                this.companyIata = companyIata;
                this.companySvgLogo = companySvgLogo;
                this.companyTitle = companyTitle;
                this.isBackward = isBackward;
                this.isDelayed = isDelayed;
                this.terminal = terminal;
                this.gate = gate;
                this.voyageKey = voyageKey;
                this.isCanceled = isCanceled;
                this.isCheckInStarted = isCheckInStarted;
                this.arrival = arrival;
                this.number = number;
                this.pathMinutes = pathMinutes;
                this.departure = departure;
                this.arrivalDatetime = arrivalDatetime;
                this.companyId = companyId;
                this.departureDatetime = departureDatetime;
                this.aeroexpessNotification = aeroexpessNotification;

    }

    /**
     * Used by Flight$$Parcelable.read, which then sets every field through the setters.
     */
    public Flight() {
    }

    /**
     * Sets only number and departureDatetime; the other object fields stay null and the booleans
     * false.
     */
    public Flight(String number, String departureDatetime) {
        this.number = number;
        this.departureDatetime = departureDatetime;
    }

    /**
     * The getters return the fields as stored, with no copying or defaults; the boolean ones use
     * the getIs prefix, and the parcel code calls them by these names.
     */
    public String getAeroexpessNotification(){return this.aeroexpessNotification;
    }
    public String getAirExpressArrivalTime(){return this.airExpressArrivalTime;
    }
    public String getAirExpressDepartureTime(){return this.airExpressDepartureTime;
    }
    public String getAirExpressStationTitle(){return this.airExpressStationTitle;
    }
    public String getArrival(){return this.arrival;
    }
    public String getArrivalDatetime(){return this.arrivalDatetime;
    }
    public String getCompanyIata(){return this.companyIata;
    }
    public String getCompanyId(){return this.companyId;
    }
    public String getCompanyPngLogo(){return this.companyPngLogo;
    }
    public String getCompanySvgLogo(){return this.companySvgLogo;
    }
    public String getCompanyTitle(){return this.companyTitle;
    }
    public String getDeparture(){return this.departure;
    }
    public String getDepartureDatetime(){return this.departureDatetime;
    }
    public String getGate(){return this.gate;
    }
    public boolean getIsBackward(){return this.isBackward;
    }
    public boolean getIsCanceled(){return this.isCanceled;
    }
    public boolean getIsCheckInStarted(){return this.isCheckInStarted;
    }
    public boolean getIsDelayed(){return this.isDelayed;
    }
    public String getKey(){return this.key;
    }
    public String getNumber(){return this.number;
    }
    public Integer getPathMinutes(){return this.pathMinutes;
    }
    public String getSearchId(){return this.searchId;
    }
    public String getTerminal(){return this.terminal;
    }
    public String getVoyageKey(){return this.voyageKey;
    }
    /**
     * The setters assign the value as given, without checks, so null is accepted for any object
     * field.
     */
    public void setAeroexpessNotification(String value) {this.aeroexpessNotification = value;
    }
    public void setAirExpressArrivalTime(String value) {this.airExpressArrivalTime = value;
    }
    public void setAirExpressDepartureTime(String value) {this.airExpressDepartureTime = value;
    }
    public void setAirExpressStationTitle(String value) {this.airExpressStationTitle = value;
    }
    public void setArrival(String value) {this.arrival = value;
    }
    public void setArrivalDatetime(String value) {this.arrivalDatetime = value;
    }
    public void setCompanyIata(String value) {this.companyIata = value;
    }
    public void setCompanyId(String value) {this.companyId = value;
    }
    public void setCompanyPngLogo(String value) {this.companyPngLogo = value;
    }
    public void setCompanySvgLogo(String value) {this.companySvgLogo = value;
    }
    public void setCompanyTitle(String value) {this.companyTitle = value;
    }
    public void setDeparture(String value) {this.departure = value;
    }
    public void setDepartureDatetime(String value) {this.departureDatetime = value;
    }
    public void setGate(String value) {this.gate = value;
    }
    public void setIsBackward(boolean value) {this.isBackward = value;
    }
    public void setIsCanceled(boolean value) {this.isCanceled = value;
    }
    public void setIsCheckInStarted(boolean value) {this.isCheckInStarted = value;
    }
    public void setIsDelayed(boolean value) {this.isDelayed = value;
    }
    public void setKey(String value) {this.key = value;
    }
    public void setNumber(String value) {this.number = value;
    }
    /**
     * A null passed here is later written to a parcel as a lone -1.
     */
    public void setPathMinutes(Integer value) {this.pathMinutes = value;
    }
    public void setSearchId(String value) {this.searchId = value;
    }
    public void setTerminal(String value) {this.terminal = value;
    }
    public void setVoyageKey(String value) {this.voyageKey = value;
    }
}
