package com.melvarex.microsimulateur;

import com.melvarex.model.GenericConst;
import com.melvarex.model.IssueCategory;
import com.melvarex.model.IssueRubric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's shared data: the rubrics and categories listed by the application data (the answer at
 * GenericConst.FETCH_APPLICATION_DATA_URL), which the caller hands in.
 */
public class GenericMagDataHolder {

    private static final GenericMagDataHolder sharedInstance = new GenericMagDataHolder();

    private final Map<String, IssueRubric> rubrics = new HashMap<>();
    private final Map<String, IssueCategory> categories = new HashMap<>();

    public static GenericMagDataHolder getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Replaces the held rubrics and categories with those of this application data.
     */
    public void fillObjectFromJSON(JSONObject json) throws JSONException {
        rubrics.clear();
        categories.clear();

        JSONArray rubricsArray = json.optJSONArray(GenericConst.RUBRICS);
        for (int i = 0; rubricsArray != null && i < rubricsArray.length(); i++) {
            JSONObject rubricJson = rubricsArray.getJSONObject(i);
            IssueRubric rubric = new IssueRubric(rubricJson.getString(GenericConst.RUBRIC_ID));
            rubric.fillObjectFromJSON(rubricJson);
            rubrics.put(rubric.getRubricId(), rubric);
        }

        JSONArray categoriesArray = json.optJSONArray("categories");
        for (int i = 0; categoriesArray != null && i < categoriesArray.length(); i++) {
            JSONObject categoryJson = categoriesArray.getJSONObject(i);
            String categoryId = categoryJson.getString(GenericConst.CATEGORY_ID);
            categories.put(categoryId, new IssueCategory(categoryId, categoryJson.optString(GenericConst.TITLE)));
        }
    }

    /**
     * The rubric with this id, or a nil rubric when none is held.
     */
    public IssueRubric getRubricById(String rubricId) {
        IssueRubric rubric = rubrics.get(rubricId);
        return rubric != null ? rubric : new IssueRubric(null);
    }

    /**
     * The category with this id, or a nil category when none is held.
     */
    public IssueCategory getCategoryById(String categoryId) {
        IssueCategory category = categories.get(categoryId);
        return category != null ? category : new IssueCategory(null, null);
    }

    /**
     * The tags are the object's keys, in their order.
     */
    public List<String> parseTags(JSONObject tagsJson) {
        List<String> tags = new ArrayList<>();
        Iterator<String> keys = tagsJson.keys();
        while (keys.hasNext()) {
            tags.add(keys.next());
        }
        return tags;
    }
}
