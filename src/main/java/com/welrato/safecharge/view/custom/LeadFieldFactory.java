package com.welrato.safecharge.view.custom;

import android.content.Context;
import android.text.InputType;
import android.util.Patterns;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Field;

/**
 * Makes the input of a lead-form field by its type.
 */
public class LeadFieldFactory {

    private LeadFieldFactory() {
    }

    public static BaseLeadFieldView createField(Context context, Field.Type type) {
        switch (type) {
            case ID:
                return new BaseLeadFieldView(context, R.string.lead_field_id, InputType.TYPE_CLASS_NUMBER) {
                    @Override
                    protected String validate(String value) {
                        return isValidIsraeliId(value) ? null : getContext().getString(R.string.lead_field_error_id);
                    }
                };
            case FULL_NAME:
                return new BaseLeadFieldView(context, R.string.lead_field_full_name,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            case FIRST_NAME:
                return new BaseLeadFieldView(context, R.string.lead_field_first_name,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            case LAST_NAME:
                return new BaseLeadFieldView(context, R.string.lead_field_last_name,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            case PHONE:
                return new BaseLeadFieldView(context, R.string.lead_field_phone, InputType.TYPE_CLASS_PHONE) {
                    @Override
                    protected String validate(String value) {
                        return isValidPhone(value) ? null : getContext().getString(R.string.lead_field_error_phone);
                    }
                };
            case EMAIL:
                return new BaseLeadFieldView(context, R.string.lead_field_email,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    @Override
                    protected String validate(String value) {
                        return Patterns.EMAIL_ADDRESS.matcher(value).matches() ? null :
                                getContext().getString(R.string.lead_field_error_email);
                    }
                };
            default:
                throw new IllegalArgumentException("Unknown lead field type: " + type);
        }
    }

    /**
     * An Israeli ID number: up to 9 digits whose check digit is right.
     */
    static boolean isValidIsraeliId(String value) {
        if (!value.matches("\\d{5,9}")) {
            return false;
        }
        String id = String.format("%9s", value).replace(' ', '0');
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            int digit = (id.charAt(i) - '0') * ((i % 2) + 1);
            sum += digit > 9 ? digit - 9 : digit;
        }
        return sum % 10 == 0;
    }

    /**
     * An Israeli phone number, local (0xx…) or international (+972…), dashes and spaces allowed.
     */
    static boolean isValidPhone(String value) {
        String digits = value.replaceAll("[\\s\\-()]", "");
        if (digits.startsWith("+972")) {
            digits = "0" + digits.substring(4);
        }
        return digits.matches("0\\d{8,9}");
    }
}
