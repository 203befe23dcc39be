package com.melvarex.model;

/**
 * An issue of the overview, known by its content id.
 */
public class Issue {

    public final String contentId;

    public Issue(String contentId) {
        this.contentId = contentId;
    }
}
