/*
 * Plain holder pairing a country and its numeric code with a display name and language details;
 * the string fields default to empty and language to null.
 */
package com.brirenia.common.bean;

public class CountryBean {
    public String country = "";
    public int code = 0;
    public String countryName = "";
    public LanguageType language;
    public String languageName = "";
    public String languageLocalName = "";

    @Override
    public String toString() {
        // language is concatenated inside quotes, so an unset value prints as the word null within
        // them.
        return "CountryBean{" +
                "country='" + country + '\'' +
                ", code=" + code +
                ", countryName='" + countryName + '\'' +
                ", language='" + language + '\'' +
                ", languageName='" + languageName + '\'' +
                ", languageLocalName='" + languageLocalName + '\'' +
                '}';
    }
}
