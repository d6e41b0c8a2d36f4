// Stand-in for the Happiness Meter SDK (not served by any registry): only the members this app calls.
package com.loyaltio.happinessmeter.model;

public enum SurveyType {
    SERVICE("service");

    private final String id;

    SurveyType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
