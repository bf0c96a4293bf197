/*
 * Enumerates the supported card providers and maps each one to fixed data: a numeric id, short and
 * lowercase keys, drawable and string resource ids, and a logo image URL under the configured API
 * base. It also holds the external login, registration and password-recovery pages, and which
 * extra fields authentication needs. Every lookup except getId switches on the constant itself, so
 * a new constant needs a case in each switch. Without one, it falls to the default branch, which
 * returns null, 0 or an empty string depending on the method.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.Config;

import java.io.Serializable;

public enum CCProviderEnum implements Serializable {

    /**
     * The number passed here is what getId returns; it matches declaration order (0 to 3), but
     * getId reads this field, not ordinal().
     */
    LEUMI_CARD(0),
    CAL(1),
    ISRACARD(2),
    AMERICAN_EXPRESS(3);

    private final int id;

    private CCProviderEnum(int id) {
        this.id = id;
    }

    /**
     * Returns a two-letter code, or three letters for CAL; null only for a constant with no case.
     */
    public String getAbbrev() {
        switch (this) {
            case CAL:
                return "CAL";
            case LEUMI_CARD:
                return "LC";
            case ISRACARD:
                return "IC";
            case AMERICAN_EXPRESS:
                return "AE";
            default:
                return null;
        }
    }

    /**
     * Lowercase key with underscores; e.g. LEUMI_CARD gives "leumi_card", the same stem that
     * appears in the image file names of getCircularIconUrl.
     */
    public String getName() {
        switch (this) {
            case CAL:
                return "cal";
            case LEUMI_CARD:
                return "leumi_card";
            case ISRACARD:
                return "isracard";
            case AMERICAN_EXPRESS:
                return "american_express";
            default:
                return null;
        }
    }

    /**
     * Returns a drawable resource id; the default 0 is never a valid Android resource id.
     */
    public int getCircularIcon() {
        switch (this) {
            case CAL:
                return R.drawable.ic_circular_cal_logo;
            case LEUMI_CARD:
                return R.drawable.ic_circular_leumi_card_logo;
            case ISRACARD:
                return R.drawable.ic_circular_isracard_logo;
            case AMERICAN_EXPRESS:
                return R.drawable.ic_circular_american_express_logo;
            default:
                return 0;
        }
    }

    public String getCircularIconUrl() {
        // Rebuilt on every call from Config.ENVIRONMENT, so the URL follows the configured
        // environment; with a base B, CAL yields B + "/img/ic_circular_cal_logo.png".
        String baseUrl = Config.ENVIRONMENT.getBaseApiUrl() + "/img/";
        switch (this) {
            case CAL:
                return baseUrl + "ic_circular_cal_logo.png";
            case LEUMI_CARD:
                return baseUrl + "ic_circular_leumi_card_logo.png";
            case ISRACARD:
                return baseUrl + "ic_circular_isracard_logo.png";
            case AMERICAN_EXPRESS:
                return baseUrl + "ic_circular_american_express_logo.png";
            default:
                return "";
        }
    }

    /**
     * True for every constant except CAL, which authenticates without an ID.
     */
    public boolean requiresIdForAuth() {
        switch (this) {
            case LEUMI_CARD:
            case ISRACARD:
            case AMERICAN_EXPRESS:
                return true;
            case CAL:
            default:
                return false;
        }
    }

    /**
     * Only ISRACARD and AMERICAN_EXPRESS return true, and both also return true from
     * requiresIdForAuth, so a provider that asks for the last six digits also asks for the ID.
     */
    public boolean requiresLast6DigitsForAuth() {
        switch (this) {
            case ISRACARD:
            case AMERICAN_EXPRESS:
                return true;
            case CAL:
            case LEUMI_CARD:
            default:
                return false;
        }
    }

    /**
     * Returns a string resource id for the display name, to be resolved through Android resources;
     * 0 for a constant with no case.
     */
    public int getLocalizedName() {
        switch (this) {
            case CAL:
                return R.string.provider_name_cal;
            case LEUMI_CARD:
                return R.string.provider_name_leumi_card;
            case ISRACARD:
                return R.string.provider_name_isracard;
            case AMERICAN_EXPRESS:
                return R.string.provider_name_american_express;
            default:
                return 0;
        }
    }

    public int getId() {
        return id;
    }

    /**
     * A separate, non-circular logo drawable, distinct from getCircularIcon.
     */
    public int getIcon() {
        switch (this) {
            case LEUMI_CARD:
                return R.drawable.ic_leumi_card_logo;
            case CAL:
                return R.drawable.ic_cal_logo;
            case ISRACARD:
                return R.drawable.ic_isracard_logo;
            case AMERICAN_EXPRESS:
                return R.drawable.ic_american_express_logo;
            default:
                return 0;
        }
    }

    /**
     * Fixed external pages, unlike getCircularIconUrl not tied to Config.ENVIRONMENT; empty string
     * for a constant with no case.
     */
    public String getWebLoginUrl() {
        switch (this) {
            case CAL:
                return "https://cal4u.cal-online.co.il/digitalwallet/";
            case LEUMI_CARD:
                return "https://online.leumi-card.co.il/Anonymous/Login/CardHoldersLogin.aspx";
            case ISRACARD:
                return "https://digital.isracard.co.il/personalarea/Login/";
            case AMERICAN_EXPRESS:
                return "https://he.americanexpress.co.il/personalarea/login/";
            default:
                return "";
        }
    }

    /**
     * Same pattern as getWebLoginUrl: one fixed page per constant, empty string in the default
     * branch.
     */
    public String getRegsitrationUrl() {
        switch (this) {
            case CAL:
                return "https://services.cal-online.co.il/card-holders/Screens/AccountManagement/Joining.aspx";
            case LEUMI_CARD:
                return "https://online.leumi-card.co.il/Anonymous/Registration.aspx";
            case ISRACARD:
                return "https://digital.isracard.co.il/personalarea/loginarea/#/Register";
            case AMERICAN_EXPRESS:
                return "https://he.americanexpress.co.il/personalarea/loginarea/#/Register";
            default:
                return "";
        }
    }

    /**
     * Same pattern again, for password recovery; empty string in the default branch.
     */
    public String getForgotPasswordUrl() {
        switch (this) {
            case CAL:
                return "https://services.cal-online.co.il/card-holders/Screens/AccountManagement/PasswordRestoring.aspx";
            case LEUMI_CARD:
                return "https://online.leumi-card.co.il/Anonymous/RecoverPassword.aspx";
            case ISRACARD:
                return "https://digital.isracard.co.il/personalarea/loginarea/#/ForgotPassword";
            case AMERICAN_EXPRESS:
                return "https://he.americanexpress.co.il/personalarea/loginarea/#/ForgotPassword";
            default:
                return "";
        }
    }
}
