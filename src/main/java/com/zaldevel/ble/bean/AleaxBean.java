/*
 * Carries an integer result type with an optional general template, which in turn holds a body
 * text and a title made of a main and a sub title. All three nested levels are Serializable
 * classes with public fields, and each toString embeds the next level's toString.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

public class AleaxBean implements Serializable {
    public int resultType;
    public AlexaTemplateGeneral general;

    public AleaxBean(int resultType, AlexaTemplateGeneral general) {
        this.resultType = resultType;
        this.general = general;
    }

    /**
     * Leaves general null, so toString prints general=null for beans built this way.
     */
    public AleaxBean(int resultType) {
        this.resultType = resultType;
    }

    @Override
    public String toString() {
        return "AleaxBean{" +
                "resultType=" + resultType +
                ", general=" + general +
                '}';
    }

    /**
     * Pairs a body text with an AlexaTitle; either may be null, since the constructor stores
     * whatever it is given.
     */
    public static class AlexaTemplateGeneral implements Serializable {

        public String text;
        public AlexaTitle title;//Title

        public AlexaTemplateGeneral(String text, AlexaTitle title) {
            this.text = text;
            this.title = title;
        }

        @Override
        public String toString() {
            return "AlexaTemplateGeneral{" +
                    "text='" + text + '\'' +
                    ", title=" + title +
                    '}';
        }

        public static class AlexaTitle implements Serializable {

            public String mainTitle;
            public String subTitile;

            public AlexaTitle(String mainTitle, String subTitile) {
                this.mainTitle = mainTitle;
                this.subTitile = subTitile;
            }

            @Override
            public String toString() {
                return "AlexaTitle{" +
                        "mainTitle='" + mainTitle + '\'' +
                        ", subTitile='" + subTitile + '\'' +
                        '}';
            }
        }

    }
}
