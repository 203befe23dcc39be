package com.melvarex.model;

/**
 * An entry of the overview screen.
 */
public class OverviewEntry {
}
