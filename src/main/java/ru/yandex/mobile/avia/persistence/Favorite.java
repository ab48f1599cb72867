/*
 * Holds one saved search: origin and destination ids, forward and backward dates, passenger
 * counts, a service class and, optionally, a price currency, a price value and an offer count.
 * create copies the search parameters from a SearchOptions and adds price data only when a
 * FavoriteInfo is given. isValid checks that an origin and a forward date are present, and
 * toString prints every field. Favorite$$Parcelable reads and writes these fields through the
 * getters and setters, and DaoSession registers FavoriteDao for this class.
 */
package ru.yandex.mobile.avia.persistence;

import java.util.Date;

import app.util.DateTextBinder;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.kotlin.models.search.FavoriteInfo;

public class Favorite
{
    /**
     * create never sets this key; it comes only from the full constructor or from setFavoriteKey.
     */
    private String favoriteKey;
    private int adultsCount;
    private int childrenCount;
    private int infantsCount;
    private ClassOfService classOfService;
    private String fromId;
    private String toId;
    private Date forwardDate;
    private Date backwardDate;
    private String priceCurrency;
    /**
     * Boxed so that "no price known" stays null instead of reading as 0.0; the parcel code encodes
     * that null with a marker.
     */
    private Double priceValue;
    private int variantsCounter;

    /**
     * Defaults are one adult, no children or infants, economic class and zero variants; route,
     * dates, key and price start null.
     */
    public Favorite() {
        this.adultsCount = 1;
        this.childrenCount = 0;
        this.infantsCount = 0;
        this.classOfService = ClassOfService.ECONOMIC;
        this.variantsCounter = 0;
    }

    /**
     * Assigns the defaults first and then overwrites every one with its argument, so a null
     * classOfService argument replaces ECONOMIC instead of keeping it.
     */
    public Favorite(final String favoriteKey, final int adultsCount, final int childrenCount, final int infantsCount, final ClassOfService classOfService, final String fromId, final String toId, final Date forwardDate, final Date backwardDate, final String priceCurrency, final Double priceValue, final int variantsCounter) {
        this.adultsCount = 1;
        this.childrenCount = 0;
        this.infantsCount = 0;
        this.classOfService = ClassOfService.ECONOMIC;
        this.variantsCounter = 0;
        this.favoriteKey = favoriteKey;
        this.adultsCount = adultsCount;
        this.childrenCount = childrenCount;
        this.infantsCount = infantsCount;
        this.classOfService = classOfService;
        this.fromId = fromId;
        this.toId = toId;
        this.forwardDate = forwardDate;
        this.backwardDate = backwardDate;
        this.priceCurrency = priceCurrency;
        this.priceValue = priceValue;
        this.variantsCounter = variantsCounter;
    }

    /**
     * The passenger counts and class come straight from searchOptions, so they replace the
     * defaults even when they differ, such as zero adults.
     */
    public static Favorite create(final SearchOptions searchOptions, final FavoriteInfo favoriteInfo) {
        final Favorite favorite = new Favorite();
        favorite.fromId = searchOptions.getFromId();
        favorite.toId = searchOptions.getToId();
        favorite.forwardDate = searchOptions.getForwardDate();
        favorite.backwardDate = searchOptions.getBackwardDate();
        favorite.adultsCount = searchOptions.getAdultsCount();
        favorite.childrenCount = searchOptions.getChildrenCount();
        favorite.infantsCount = searchOptions.getInfantsCount();
        favorite.classOfService = searchOptions.getClassOfService();
        // Without favoriteInfo the price stays null and variantsCounter stays 0. With it,
        // getMinTariff is called twice and its result is dereferenced, so it must not return null.
        if (favoriteInfo != null) {
            favorite.priceCurrency = favoriteInfo.getMinTariff().getCurrency();
            favorite.priceValue = favoriteInfo.getMinTariff().getValue();
            favorite.variantsCounter = favoriteInfo.getOffersCount();
        }
        return favorite;
    }

    /**
     * True only when favorite, fromId and forwardDate are all non-null. toId, backwardDate and the
     * counts are not checked, so a favorite with a null backwardDate still passes.
     */
    public static boolean isValid(final Favorite favorite) {
        boolean b3;
        if (favorite == null || favorite.fromId == null) {
            b3 = false;
        }
        else {
            b3 = false;
            if (favorite.forwardDate != null) {
                b3 = true;
            }
        }
        return b3;
    }

    public int getAdultsCount() {
        return this.adultsCount;
    }

    public Date getBackwardDate() {
        return this.backwardDate;
    }

    public int getChildrenCount() {
        return this.childrenCount;
    }

    public ClassOfService getClassOfService() {
        return this.classOfService;
    }

    public String getFavoriteKey() {
        return this.favoriteKey;
    }

    public Date getForwardDate() {
        return this.forwardDate;
    }

    public String getFromId() {
        return this.fromId;
    }

    public int getInfantsCount() {
        return this.infantsCount;
    }

    public String getPriceCurrency() {
        return this.priceCurrency;
    }

    public Double getPriceValue() {
        return this.priceValue;
    }

    public String getToId() {
        return this.toId;
    }

    public int getVariantsCounter() {
        return this.variantsCounter;
    }

    public void setAdultsCount(final int adultsCount) {
        this.adultsCount = adultsCount;
    }

    public void setBackwardDate(final Date backwardDate) {
        this.backwardDate = backwardDate;
    }

    public void setChildrenCount(final int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setClassOfService(final ClassOfService classOfService) {
        this.classOfService = classOfService;
    }

    public void setFavoriteKey(final String favoriteKey) {
        this.favoriteKey = favoriteKey;
    }

    public void setForwardDate(final Date forwardDate) {
        this.forwardDate = forwardDate;
    }

    public void setFromId(final String fromId) {
        this.fromId = fromId;
    }

    public void setInfantsCount(final int infantsCount) {
        this.infantsCount = infantsCount;
    }

    public void setPriceCurrency(final String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setPriceValue(final Double priceValue) {
        this.priceValue = priceValue;
    }

    public void setToId(final String toId) {
        this.toId = toId;
    }

    public void setVariantsCounter(final int variantsCounter) {
        this.variantsCounter = variantsCounter;
    }

    @Override
    public String toString() {
        final StringBuilder builder = DateTextBinder.newBuilder("Favorite{favoriteKey='");
        DateTextBinder.appendWithChar(builder, this.favoriteKey, '\'', ", adultsCount=");
        builder.append(this.adultsCount);
        builder.append(", childrenCount=");
        builder.append(this.childrenCount);
        builder.append(", infantsCount=");
        builder.append(this.infantsCount);
        builder.append(", classOfService=");
        builder.append(this.classOfService);
        builder.append(", fromId='");
        DateTextBinder.appendWithChar(builder, this.fromId, '\'', ", toId='");
        DateTextBinder.appendWithChar(builder, this.toId, '\'', ", forwardDate=");
        builder.append(this.forwardDate);
        builder.append(", backwardDate=");
        builder.append(this.backwardDate);
        builder.append(", priceCurrency='");
        DateTextBinder.appendWithChar(builder, this.priceCurrency, '\'', ", priceValue=");
        builder.append(this.priceValue);
        builder.append(", variantsCounter=");
        builder.append(this.variantsCounter);
        builder.append('}');
        return builder.toString();
    }
}
