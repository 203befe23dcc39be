/*
 * Turns one rubric's JSON into display settings (title, colours, font, icon, tags) and two ordered
 * lists of issue content ids, and finds a content id's position in an issue list.
 * fillObjectFromJSON sets the title and display range on every call but other fields only when
 * their key is present, so a second call keeps earlier values for absent keys. Tags are parsed by
 * the shared GenericMagDataHolder instance.
 */
package com.melvarex.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.melvarex.microsimulateur.GenericMagDataHolder;
import com.melvarex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rubric read from server JSON. Its identity is rubricId alone: equals and hashCode use only that, and
 * isNil is true when it is null or empty.
 */
public class IssueRubric implements JSONParcelable, NullObject {

    /**
     * fillObjectFromJSON replaces tags with a new list, unlike contentIds, which is cleared in
     * place; a list taken from here before a reparse keeps the old tags.
     */
    public List<String> getTags() {
        return tags;
    }

    private final String rubricId;
    private String rubricName;
    private final List<String> contentIds;

    private final List<String> offeredContentIdsList;

    private int overviewIssueDisplayRange;
    private int color;
    private String titleFontName;
    private int backgroundColor;
    private String iconUrl;
    private List<String> tags;

    public IssueRubric(String rubricId) {
        this.rubricId = rubricId;
        contentIds = new ArrayList<>();
        offeredContentIdsList = new ArrayList<>();
        // -1 marks an unset colour, but it is the same int as opaque white (0xFFFFFFFF), so a
        // parsed white reads back identical.
        color = -1;
        backgroundColor = -1;
        iconUrl = null;
        tags = new ArrayList<>();
    }

    @Override
    public void fillObjectFromJSON(JSONObject json) throws JSONException {

        // optString returns "" for a missing key, so rubricName becomes empty rather than null.
        rubricName = json.optString(GenericConst.TITLE);

        overviewIssueDisplayRange = json.optInt(GenericConst.ISSUE_DISPLAY_RANGE);
        if (overviewIssueDisplayRange <= 0) {
            overviewIssueDisplayRange = GenericConst.ISSUES_COUNT_ON_RUBRIC_PREVIEW;
        }


        if (json.has(GenericConst.COLOR)) {
            // parseColor throws on unrecognised text, which stops the parse before the issue lists
            // are read.
            color = Color.parseColor(json.optString(GenericConst.COLOR));
        }

        if (json.has(GenericConst.MODULE_BACKGROUND_COLOR)) {
            backgroundColor = Color.parseColor(json.optString(GenericConst.MODULE_BACKGROUND_COLOR));
        }

        if (json.has(GenericConst.MODULE_TITLE_FONT)) {
            titleFontName = json.optString(GenericConst.MODULE_TITLE_FONT);
        }

        if (json.has(GenericConst.ICON_URL)) {
            iconUrl = json.optString(GenericConst.ICON_URL);
        }

        if (json.has("tags")) {
            tags = GenericMagDataHolder.getSharedInstance().parseTags(json.getJSONObject("tags"));
        }


        if (json.has(GenericConst.ISSUES) && !json.isNull(GenericConst.ISSUES)) {
            // Clearing first makes a repeat parse replace the list instead of appending to it; a
            // JSON null leaves the old list untouched.
            if (!contentIds.isEmpty()) {
                contentIds.clear();
            }

            JSONArray contentIdsArray = json.optJSONArray(GenericConst.ISSUES);
            for (int i = 0; i < contentIdsArray.length(); i++) {
                contentIds.add(contentIdsArray.getString(i));
            }
        }


        if (json.has(GenericConst.OFFERED_ISSUES) && !json.isNull(GenericConst.OFFERED_ISSUES)) {
            if (!offeredContentIdsList.isEmpty()) {
                offeredContentIdsList.clear();
            }

            JSONArray offeredContentIdsArray = json.optJSONArray(GenericConst.OFFERED_ISSUES);

            for (int i = 0; i < offeredContentIdsArray.length(); i++) {
                offeredContentIdsList.add(offeredContentIdsArray.getString(i));
            }
        }

        // Must run after contentIds is filled: a range of 12 with 5 ids gives 5, and with no
        // issues key on a first parse it gives 0.
        overviewIssueDisplayRange = Math.min(overviewIssueDisplayRange, getIssueCount());
    }

    public String getRubricId() {
        return rubricId;
    }

    public String getRubricName() {
        return rubricName;
    }

    public int getOverviewIssueDisplayRange() {
        return overviewIssueDisplayRange;
    }

    public int getIssueCount() {
        return contentIds.size();
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public List<String> getOfferedContentIdsList() {
        return offeredContentIdsList;
    }


    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitleFontName() {
        return titleFontName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public JSONObject parseToJSON() {
        return null;
    }

   // GIVES THE OVERVIEW ORDERED ISSUES INDEX OF A 'ISSUE CONTENT ID'
    public int  getIssueIndexByContentId (List<Issue> issues, String contentId) {

        int overviewIssueIndex = -1;

        for (int i = 0; i < contentIds.size(); i++) {
            if (i < issues.size() && TextUtils.equals(issues.get(i).contentId, contentId)) {
                overviewIssueIndex =  i;
                break;
            }
        }

         return overviewIssueIndex ;
    }

    // equal if same rubric Id

    @Override
    public boolean equals(Object obj) {

        if (getClass() != obj.getClass()) return false;

        IssueRubric rubric = (IssueRubric) obj;

        return ( TextUtils.equals(rubric.rubricId, rubricId));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: two null ids are equal under TextUtils.equals, and both hash to 0.
        return rubricId == null ? 0 : rubricId.hashCode();
    }

    @Override
    public boolean isNil() {
        return Utils.isEmptyString(rubricId);
    }
}
