/*
 * Holds the parameters of one search: place ids and names, a forward date and an optional backward
 * date, passenger counts, class of service and a search timestamp. Static helpers compare two
 * searches by their search terms, check the minimum fields a search needs, and build copies for
 * storage. In those copies the id is derived from route and dates, so equal searches map to the
 * same key. from turns a Favorite into a search by moving past dates up to now. fillFrom copies
 * search terms into an existing instance and puts its dates in order.
 */
package ru.yandex.mobile.avia.persistence;

import app.util.DateUtils;

import java.util.Date;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;

public class SearchOptions {

    private String id;
    /**
     * These defaults (one adult, no children or infants, economy class) hold for any instance
     * built with the no-argument constructor until a setter or copy replaces them.
     */
    private int adultsCount = 1;
    private int childrenCount = 0;
    private int infantsCount = 0;
    private ClassOfService classOfService = ClassOfService.ECONOMIC;

    private String fromId;
    private String toId;

    private String fromName;
    private String toName;

    private Date forwardDate;
    private Date backwardDate;

    /**
     * Set to the current time by prepareForSaving and from. isSame and calculateId ignore it.
     */
    private Date searchDate;

    public SearchOptions() {
    }

    /**
     * Copies every field, including id and searchDate. The Date objects are shared with the
     * source, not cloned, so mutating one changes both.
     */
    public SearchOptions(SearchOptions options) {
        this.id = options.id;
        this.adultsCount = options.adultsCount;
        this.childrenCount = options.childrenCount;
        this.infantsCount = options.infantsCount;
        this.classOfService = options.classOfService;
        this.fromId = options.fromId;
        this.toId = options.toId;
        this.fromName = options.fromName;
        this.toName = options.toName;
        this.forwardDate = options.forwardDate;
        this.backwardDate = options.backwardDate;
        this.searchDate = options.searchDate;
    }

    /**
     * Takes every field in column order; the DAO calls it when reading a row, with dates already
     * converted from their stored text.
     */
    public SearchOptions(
            String id,
            int adultsCount,
            int childrenCount,
            int infantsCount,
            ClassOfService classOfService,
            String fromId,
            String toId,
            Date forwardDate,
            Date backwardDate,
            Date searchDate,
            String fromName,
            String toName) {
        this.id = id;
        this.adultsCount = adultsCount;
        this.childrenCount = childrenCount;
        this.infantsCount = infantsCount;
        this.classOfService = classOfService;
        this.fromId = fromId;
        this.toId = toId;
        this.forwardDate = forwardDate;
        this.backwardDate = backwardDate;
        this.searchDate = searchDate;
        this.fromName = fromName;
        this.toName = toName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAdultsCount() {
        return adultsCount;
    }

    public void setAdultsCount(int adultsCount) {
        this.adultsCount = adultsCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public int getInfantsCount() {
        return infantsCount;
    }

    public void setInfantsCount(int infantsCount) {
        this.infantsCount = infantsCount;
    }

    public ClassOfService getClassOfService() {
        return classOfService;
    }

    public void setClassOfService(ClassOfService classOfService) {
        this.classOfService = classOfService;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public Date getForwardDate() {
        return forwardDate;
    }

    public void setForwardDate(Date forwardDate) {
        this.forwardDate = forwardDate;
    }

    public Date getBackwardDate() {
        return backwardDate;
    }

    public void setBackwardDate(Date backwardDate) {
        this.backwardDate = backwardDate;
    }

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }

    /**
     * True only when both are non-null and agree on place ids, forward date, backward date,
     * passenger counts and class. id, names and searchDate are ignored. The two negated
     * backward-date clauses pass when both dates are null or both are equal. A null date against a
     * set one fails one of them. fromId, toId and forwardDate of the first argument are
     * dereferenced, so they must be set, as isValid requires.
     */
    public static boolean isSame(SearchOptions searchOptions1, SearchOptions searchOptions2) {
        // @formatter:off
        return searchOptions1 != null
                && searchOptions2 != null
                && searchOptions1.fromId.equals( searchOptions2.fromId )
                && searchOptions1.toId.equals( searchOptions2.toId )
                && searchOptions1.forwardDate.equals( searchOptions2.forwardDate )
                && !(searchOptions1.backwardDate != null && !searchOptions1.backwardDate.equals( searchOptions2.backwardDate ))
                && !(searchOptions2.backwardDate != null && !searchOptions2.backwardDate.equals( searchOptions1.backwardDate ))
                && searchOptions1.adultsCount == searchOptions2.adultsCount
                && searchOptions1.childrenCount == searchOptions2.childrenCount
                && searchOptions1.infantsCount == searchOptions2.infantsCount
                && searchOptions1.classOfService == searchOptions2.classOfService;
        // @formatter:on
    }

    /**
     * Requires both place ids and the forward date; backwardDate may stay null.
     */
    public static boolean isValid(SearchOptions searchOptions) {
        // @formatter:off
        return searchOptions != null
                && searchOptions.fromId != null
                && searchOptions.forwardDate != null
                && searchOptions.toId != null;
        // @formatter:on
    }

    /**
     * Returns a new instance rather than changing the argument, and copies only the search terms;
     * the argument's id and searchDate are not carried over. searchDate becomes the current time.
     * Two saves of the same route and dates get the same id, which the DAO uses as primary key.
     */
    public static SearchOptions prepareForSaving(SearchOptions searchOptions) {
        SearchOptions saveOptions = new SearchOptions();

        saveOptions.fromId = searchOptions.fromId;
        saveOptions.toId = searchOptions.toId;
        saveOptions.fromName = searchOptions.fromName;
        saveOptions.toName = searchOptions.toName;
        saveOptions.forwardDate = searchOptions.forwardDate;
        saveOptions.backwardDate = searchOptions.backwardDate;
        saveOptions.adultsCount = searchOptions.adultsCount;
        saveOptions.childrenCount = searchOptions.childrenCount;
        saveOptions.infantsCount = searchOptions.infantsCount;
        saveOptions.classOfService = searchOptions.classOfService;
        saveOptions.searchDate = new Date();

        // Runs after the fields are copied, since calculateId reads fromId, toId and both dates.
        saveOptions.id = saveOptions.calculateId();

        return saveOptions;
    }

    /**
     * Copies counts, class and place ids from the favorite. fromName and toName are not set and
     * stay null.
     */
    public static SearchOptions from(Favorite favorite) {
        SearchOptions searchOptions = new SearchOptions();

        // @formatter:off
        searchOptions.setAdultsCount( favorite.getAdultsCount() );
        searchOptions.setChildrenCount( favorite.getChildrenCount() );
        searchOptions.setInfantsCount( favorite.getInfantsCount() );
        searchOptions.setClassOfService( favorite.getClassOfService() );

        searchOptions.setFromId( favorite.getFromId() );
        searchOptions.setToId( favorite.getToId() );

        // Если в избранном хранится дата отправления < текущей даты, заменяем её на текущую.
        Date currentDate = new Date();
        // Example: a forward date of yesterday becomes the current moment, time of day included. A
        // date still in the future is kept.
        searchOptions.setForwardDate(currentDate.after( favorite.getForwardDate() ) ? currentDate : favorite.getForwardDate());

        // Если в избранном хранится непустая дата обратного рейса, проделываем то же самое что и с датой отправления.
        if (favorite.getBackwardDate() != null) {
            searchOptions.setBackwardDate(currentDate.after( favorite.getBackwardDate() ) ? currentDate : favorite.getBackwardDate());
        }

        searchOptions.setSearchDate(new Date());
        // The id is derived after both dates are clamped, so it reflects the dates this search
        // will actually use.
        searchOptions.setId( searchOptions.calculateId() );

        return searchOptions;
    }

    /**
     * Joins the parts with "_". A null part becomes the text "null", so a one-way search from "A"
     * to "B" yields "A_B_<forward>_null". The date text format comes from DateUtils.
     */
    private String calculateId() {
        return fromId + "_" + toId + "_" + toDateString( forwardDate ) + "_" + toDateString( backwardDate );
    }

    /**
     * Uses DateUtils' default date format, so every derived id depends on that format.
     */
    private String toDateString(Date date) {
        return date == null ? null : DateUtils.getDefaultDateFormat().format( date );
    }

    /**
     * Route-only key. For example, fromId "A" and toId "B" give "A_B", so searches that differ
     * only in dates or passengers share it.
     */
    public String calculatePlaceId() {
        return fromId + "_" + toId;
    }

    /**
     * Overwrites search terms and names but leaves this instance's id and searchDate as they were.
     */
    public void fillFrom(SearchOptions searchOptions) {
        this.fromId = searchOptions.fromId;
        this.toId = searchOptions.toId;

        this.fromName = searchOptions.fromName;
        this.toName = searchOptions.toName;

        this.forwardDate = searchOptions.forwardDate;
        this.backwardDate = searchOptions.backwardDate;

        this.adultsCount = searchOptions.adultsCount;
        this.childrenCount = searchOptions.childrenCount;
        this.infantsCount = searchOptions.infantsCount;
        this.classOfService = searchOptions.classOfService;

        // Example: forward on the 10th and backward on the 5th come out as forward on the 5th and
        // backward on the 10th. The values are taken from the source, which still holds the
        // unswapped pair.
        if (backwardDate != null && forwardDate != null && backwardDate.before( forwardDate )) {
            backwardDate = searchOptions.forwardDate;
            forwardDate = searchOptions.backwardDate;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder( "SearchOptions{" );
        sb.append( "id='" )
          .append( id )
          .append( '\'' );
        sb.append( ", adultsCount=" )
          .append( adultsCount );
        sb.append( ", childrenCount=" )
          .append( childrenCount );
        sb.append( ", infantsCount=" )
          .append( infantsCount );
        sb.append( ", classOfService=" )
          .append( classOfService );
        sb.append( ", fromId='" )
          .append( fromId )
          .append( '\'' );
        sb.append( ", toId='" )
          .append( toId )
          .append( '\'' );
        sb.append( ", fromName='" )
          .append( fromName )
          .append( '\'' );
        sb.append( ", toName='" )
          .append( toName )
          .append( '\'' );
        sb.append( ", forwardDate=" )
          .append( forwardDate );
        sb.append( ", backwardDate=" )
          .append( backwardDate );
        sb.append( ", searchDate=" )
          .append( searchDate );
        sb.append( '}' );
        return sb.toString();
    }
}
