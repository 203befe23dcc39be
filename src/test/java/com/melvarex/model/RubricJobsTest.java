/*
 * Fills the shared data holder from a small application data document before each test, then
 * checks rubric parsing, the display range default and cap, list retention on refill, issue
 * lookup, identity by id and shortcut naming. GenericMagDataHolder.fillObjectFromJSON clears both
 * maps first, so the refill in each setup leaves nothing behind from an earlier test.
 */
package com.melvarex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.melvarex.microsimulateur.GenericMagDataHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RubricJobsTest {

    /**
     * "news" is both a rubric and a category, with different titles, so the shortcut test can show
     * which one wins.
     */
    private static final String APPLICATION_DATA = "{\"rubrics\": ["
            + "{\"rubricId\": \"news\", \"title\": \"News\", \"issueDisplayRange\": 2, \"color\": \"#FF0000\","
            + " \"tags\": {\"zeta\": 1, \"alpha\": 2}, \"issues\": [\"c1\", \"c2\", \"c3\"], \"offeredIssues\": [\"c2\"]},"
            + "{\"rubricId\": \"sport\", \"title\": \"Sport\", \"issues\": [\"c4\"]}],"
            + " \"categories\": [{\"categoryId\": \"culture\", \"title\": \"Culture\"},"
            + " {\"categoryId\": \"news\", \"title\": \"Headlines\"}]}";

    private final GenericMagDataHolder holder = GenericMagDataHolder.getSharedInstance();

    @Before
    public void fillHolder() throws Exception {
        holder.fillObjectFromJSON(new JSONObject(APPLICATION_DATA));
    }

    @Test
    public void readsRubricFromApplicationData() {
        IssueRubric news = holder.getRubricById("news");

        assertEquals("News", news.getRubricName());
        assertEquals(Arrays.asList("c1", "c2", "c3"), news.getContentIds());
        assertEquals(Arrays.asList("c2"), news.getOfferedContentIdsList());
        // The given range 2 is below the three issue ids, so it stands as written.
        assertEquals(2, news.getOverviewIssueDisplayRange());
        // The color string "#FF0000" becomes the int Color.RED.
        assertEquals(Color.RED, news.getColor());
        // The tag keys come back in their document order, zeta before alpha, not sorted.
        assertEquals(Arrays.asList("zeta", "alpha"), news.getTags());
    }

    @Test
    public void displayRangeFallsBackToTwelveAndNeverPassesTheIssueCount() throws Exception {
        JSONArray thirteenIssues = new JSONArray();
        for (int i = 0; i < 13; i++) {
            thirteenIssues.put("c" + i);
        }
        IssueRubric missingRange = new IssueRubric("a");
        missingRange.fillObjectFromJSON(new JSONObject().put(GenericConst.ISSUES, thirteenIssues));
        // With no range given and 13 issues, the default of 12 applies.
        assertEquals(12, missingRange.getOverviewIssueDisplayRange());

        IssueRubric largeRange = new IssueRubric("b");
        largeRange.fillObjectFromJSON(new JSONObject("{\"issueDisplayRange\": 20, \"issues\": [\"c1\", \"c2\"]}"));
        // A range of 20 with only two issues is cut down to 2.
        assertEquals(2, largeRange.getOverviewIssueDisplayRange());
    }

    @Test
    public void absentIssuesKeyKeepsEarlierList() throws Exception {
        IssueRubric rubric = new IssueRubric("a");
        rubric.fillObjectFromJSON(new JSONObject("{\"issues\": [\"c1\", \"c2\"], \"offeredIssues\": [\"c1\"]}"));
        // The second document has no issue lists, so the lists from the first read stay; only the
        // title changes.
        rubric.fillObjectFromJSON(new JSONObject("{\"title\": \"Renamed\"}"));

        assertEquals("Renamed", rubric.getRubricName());
        assertEquals(Arrays.asList("c1", "c2"), rubric.getContentIds());
        assertEquals(Arrays.asList("c1"), rubric.getOfferedContentIdsList());
    }

    @Test
    public void findsIssueIndexWithinBothLists() {
        IssueRubric news = holder.getRubricById("news");
        List<Issue> issues = Arrays.asList(new Issue("c1"), new Issue("c2"));

        assertEquals(1, news.getIssueIndexByContentId(issues, "c2"));
        // c3 is in the rubric but not in the given issue list, so the index is -1, the same as an
        // id in neither.
        assertEquals(-1, news.getIssueIndexByContentId(issues, "c3"));
        assertEquals(-1, news.getIssueIndexByContentId(issues, "unknown"));
    }

    @Test
    public void rubricIdentityIsItsId() {
        // Equality is by rubric id alone, whatever the other fields hold.
        assertEquals(new IssueRubric("news"), holder.getRubricById("news"));
        assertNotEquals(new IssueRubric("sport"), holder.getRubricById("news"));
        assertFalse(holder.getRubricById("news").isNil());
        // An unknown id yields a rubric with a null id, which is nil; an empty id is nil as well.
        assertTrue(holder.getRubricById("unknown").isNil());
        assertTrue(new IssueRubric("").isNil());
        // The lookup in a HashSet finds an equal rubric, so hashCode agrees with equals on the id.
        assertTrue(new HashSet<>(Arrays.asList(holder.getRubricById("news"))).contains(new IssueRubric("news")));
    }

    @Test
    public void namesShortcutsByRubricThenCategory() {
        RubricShortcutEntry entry = new RubricShortcutEntry();
        entry.addShortcut("sport");
        entry.addShortcut("culture");
        entry.addShortcut("unknown");
        entry.addShortcut("news");

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("sport", "Sport");
        expected.put("culture", "Culture");
        // An id that is neither a rubric nor a category gets an empty name.
        expected.put("unknown", "");
        // "news" gets the rubric title "News", not the category title "Headlines", and the entries
        // keep the order they were added in.
        expected.put("news", "News");
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(entry.getAllShortcuts().entrySet()));
    }
}
