package com.welrato.safecharge.view.adapters.data;

import java.io.Serializable;

public class CardCustomization implements Serializable {
    String fullName;
    String shortName;

    public CardCustomization() {
    }

    public CardCustomization(String fullName, String shortName) {
        this.fullName = fullName;
        this.shortName = shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }
}
