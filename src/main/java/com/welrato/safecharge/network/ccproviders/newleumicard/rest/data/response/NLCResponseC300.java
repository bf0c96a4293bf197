/*
 * Models a parsed response whose DO block carries a session value (SGuid), a version-ok flag and
 * an optional client-version popup. isSuccessful combines the base response's own success check
 * with isVersionOk, which reads the popup title and the VOk flag out of doData. getSGuid reaches
 * through doData and its Gen to the same parsed data. The nested classes only hold what Gson
 * parsed, and their toString methods chain together into one readable dump of the whole response.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCResponseC300 extends NLCBaseResponse {

    static public class Gen {
        String BusLink;
        int MaxX;
        int MaxY;
        @Expose
        @SerializedName("SGuid")
        String SGuid;
        int TimeOut;
        @Expose
        @SerializedName("VOk")
        boolean VOk;
        boolean BusLinkFlag = false;
        boolean GBActiv = false;
        boolean IsOnBoard = true;
        boolean MCOnly = false;

        public Gen() {
        }

        public String getBusLink() {
            return BusLink;
        }

        public boolean getBusLinkFlag() {
            return BusLinkFlag;
        }

        public boolean isGBActiv() {
            return GBActiv;
        }

        public boolean isOnBoard() {
            return IsOnBoard;
        }

        public boolean isMCOnly() {
            return MCOnly;
        }

        public int getMaxX() {
            return MaxX;
        }

        public int getMaxY() {
            return MaxY;
        }

        public String getSGuid() {
            return SGuid;
        }

        public int getTimeOut() {
            return TimeOut;
        }

        public boolean isVOk() {
            return VOk;
        }

        @Override
        public String toString() {
            return "Gen{" +
                    "BusLink='" + BusLink + '\'' +
                    ", BusLinkFlag=" + BusLinkFlag +
                    ", GBActiv=" + GBActiv +
                    ", IsOnBoard=" + IsOnBoard +
                    ", MCOnly=" + MCOnly +
                    ", MaxX=" + MaxX +
                    ", MaxY=" + MaxY +
                    ", SGuid='" + SGuid + '\'' +
                    ", TimeOut=" + TimeOut +
                    ", VOk=" + VOk +
                    '}';
        }
    }


    static public class DO {

        @Expose
        @SerializedName("ClientVersion")
        ClientVersion ClientVersion;

        @Expose
        @SerializedName("Gen")
        Gen Gen;

        public DO() {
        }

        public ClientVersion getClientVersion() {
            return ClientVersion;
        }

        /**
         * Assumes Gen was present in the JSON; when it was missing, Gen is null and this call
         * throws NullPointerException.
         */
        public String getSGuid() {
            return Gen.getSGuid();
        }

        @Override
        public String toString() {
            return "DO{" +
                    "ClientVersion=" + ClientVersion +
                    ", Gen=" + Gen +
                    '}';
        }

        static public class ClientVersion {

            @Expose
            @SerializedName("Popup")
            private Popup popup;

            public Popup getPopup() {
                return popup;
            }

            @Override
            public String toString() {
                return "ClientVersion{" +
                        "popup = '" + popup + '\'' +
                        '}';
            }

            /**
             * Its private fields are read directly by NLCResponseC300.isVersionOk, which Java
             * allows because both classes sit inside the same top-level class.
             */
            static public class Popup {
                @Expose
                @SerializedName("Desc")
                private String desc;
                @Expose
                @SerializedName("MainAction")
                private String mainAction;
                @Expose
                @SerializedName("SecondAction")
                private String secondAction;
                @Expose
                @SerializedName("Title")
                private String title;

                public String getDesc() {
                    return desc;
                }

                public String getMainAction() {
                    return mainAction;
                }

                public String getSecondAction() {
                    return secondAction;
                }

                public String getTitle() {
                    return title;
                }

                @Override
                public String toString() {
                    return "Popup{" +
                            "secondAction = '" + secondAction + '\'' +
                            ",desc = '" + desc + '\'' +
                            ",title = '" + title + '\'' +
                            ",mainAction = '" + mainAction + '\'' +
                            '}';
                }
            }
        }
    }

    @Expose
    @SerializedName("DO")
    DO doData;

    public NLCResponseC300() {
    }

    /**
     * Always returns null, because this class's Gen sits inside doData and does not extend
     * BaseGen.
     */
    @Override
    public BaseGen getGen() {
        return null;
    }

    /**
     * Throws NullPointerException when the DO key was absent, since doData is then null;
     * DO.getSGuid has the same rule for a missing Gen.
     */
    public String getSGuid() {
        return doData.getSGuid();
    }

    @Override
    public Boolean isSuccessful() {
        // The && short-circuits, so isVersionOk is consulted only after the base check passes, and
        // both must hold for the response to count as successful.
        return super.isSuccessful() && isVersionOk();
    }

    public boolean isVersionOk() {
        // The popup check runs first and wins: a title containing the Hebrew marker gives false
        // even when VOk is true. Each link in the chain is null-checked, so a missing DO,
        // ClientVersion, Popup or Title simply skips this test.
        if (doData != null && doData.ClientVersion != null && doData.ClientVersion.popup != null &&
                doData.ClientVersion.popup.title != null &&
                doData.ClientVersion.popup.title.contains("גרסה חדשה")) {
            // If the text in the returned title is having "Version New"
            return false;
        }

        // Otherwise success needs doData and its Gen present and VOk true; for example, no popup
        // with VOk true gives true, while a missing Gen gives false rather than throwing.
        return doData != null && doData.Gen != null && doData.Gen.isVOk();
    }

    @Override
    public String toString() {
        // Appends the base class's toString after the DO dump, so base fields appear last.
        return "NLCResponseC300{" +
                "DO=" + doData +
                "} " + super.toString();
    }

}
