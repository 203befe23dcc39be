package com.melvarex.model;

import com.melvarex.utils.Utils;

/**
 * A category read from the application data; nil when its id is null or empty.
 */
public class IssueCategory implements NullObject {

    private final String categoryId;
    private final String categoryName;

    public IssueCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public boolean isNil() {
        return Utils.isEmptyString(categoryId);
    }
}
