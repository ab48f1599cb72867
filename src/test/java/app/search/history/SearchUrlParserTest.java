/*
 * Checks that a search written into a results-page Uri by SearchUrlParser reads back as the same
 * SearchOptions. It also checks that a hand-written link without counts, class or ISO dates gets
 * defaults and a date parsed from a day and month name.
 */
package app.search.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.persistence.SearchOptions;

/**
 * The results page's address: the one the app builds gives its search back, and a link's missing
 * or spelt-out parts are read as the page means them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUrlParserTest {

    @Test
    public void aBuiltAddressParsesBackToItsSearch() {
        SearchOptions search = new SearchOptions();
        search.setFromId("c213");
        search.setToId("c2");
        // The dates come from the parser itself, so the round trip compares values in the form it
        // produces.
        search.setForwardDate(SearchUrlParser.INSTANCE.parseIsoDate("2031-05-04"));
        search.setBackwardDate(SearchUrlParser.INSTANCE.parseIsoDate("2031-05-11"));
        search.setAdultsCount(2);
        search.setChildrenCount(1);
        search.setInfantsCount(1);
        search.setClassOfService(ClassOfService.BUSINESS);

        // The host passed in is checked only through knownHosts below, so the test holds as long
        // as the built Uri's authority is one of them.
        Uri uri = SearchUrlParser.buildSearchUrl("booking.example", search);
        assertEquals("https", uri.getScheme());
        assertTrue(SearchUrlParser.knownHosts.contains(uri.getAuthority()));
        assertTrue(uri.getPathSegments().contains("search"));
        assertTrue(SearchOptions.isSame(search, SearchUrlParser.parseSearchOptions(uri)));
    }

    @Test
    public void aLinkWithoutCountsOrIsoDatesGetsTheDefaultsAndTheNextSuchDay() {
        // An English calendar gives the month name in English, matching lang=en in the link;
        // yesterday is used because its day and month have always just passed.
        Calendar yesterday = Calendar.getInstance(Locale.ENGLISH);
        yesterday.add(Calendar.DATE, -1);
        String day = yesterday.get(Calendar.DAY_OF_MONTH) + " "
                + yesterday.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
        // The space in the day is encoded. The link has fromName but no fromId, no counts or
        // class, and a return_date the parser cannot read.
        SearchOptions search = SearchUrlParser.parseSearchOptions(Uri.parse(
                "https://booking.example/search/?fromName=Paris&toId=c2&lang=en&when=" + Uri.encode(day) + "&return_date=someday"));

        assertEquals(1, search.getAdultsCount());
        assertEquals(0, search.getChildrenCount() + search.getInfantsCount());
        assertEquals(ClassOfService.ECONOMIC, search.getClassOfService());
        assertEquals("Paris", search.getFromName());
        Calendar forward = Calendar.getInstance();
        forward.setTime(search.getForwardDate());
        // a day that has passed this year is next year's
        assertEquals(yesterday.get(Calendar.YEAR) + 1, forward.get(Calendar.YEAR));
        assertEquals(yesterday.get(Calendar.MONTH), forward.get(Calendar.MONTH));
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), forward.get(Calendar.DAY_OF_MONTH));
        // The unreadable return_date yields no backward date rather than an error.
        assertNull(search.getBackwardDate());
    }
}
