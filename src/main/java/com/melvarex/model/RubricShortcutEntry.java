/*
 * Builds an ordered map from shortcut id to display name, looking each id up first as a rubric,
 * then as a category, in the shared GenericMagDataHolder; an unmatched id gets an empty name.
 */
package com.melvarex.model;

import com.melvarex.microsimulateur.GenericMagDataHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public class RubricShortcutEntry extends OverviewEntry {

    /**
     * LinkedHashMap keeps insertion order; adding an id again overwrites its name but keeps its
     * first position.
     */
    private final Map<String,String> shortcutsMap = new LinkedHashMap<>();

    public void addShortcut(String idShortcut) {
        IssueRubric rubric = GenericMagDataHolder.getSharedInstance().getRubricById(idShortcut);
        String shortcutName;
        if(!rubric.isNil()){
            shortcutName = rubric.getRubricName();
        }else{
            IssueCategory category = GenericMagDataHolder.getSharedInstance().getCategoryById(idShortcut);
            if(!category.isNil()){
                shortcutName = category.getCategoryName();
            }else{
                shortcutName="";
            }
        }
        shortcutsMap.put(idShortcut, shortcutName);
    }

    public Map<String, String> getAllShortcuts(){
        return shortcutsMap;
    }
}
