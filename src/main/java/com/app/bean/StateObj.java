/*
 * Plain bean for one currency; being Serializable, it can travel in an Intent or Bundle between
 * screens.
 */
package com.app.bean;

import java.io.Serializable;

/**
 * A currency: its code (shortName), its Chinese name and the country that uses it.
 */
public class StateObj implements Serializable {

    /**
     * Nothing is validated, and each field stays null until its setter is called.
     */
    private String countryName;
    private String currencyName;
    private String shortName;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
