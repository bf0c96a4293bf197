package com.welrato.safecharge.view.custom;

import android.content.Context;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Field;
import com.welrato.safecharge.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * One input of an offer's lead form (made by {@link LeadFieldFactory}): a label, a text box and a
 * divider below. Its value goes to the server under the field type's name ("id", "phone", ...).
 */
public class BaseLeadFieldView extends LinearLayout {

    @BindView(R.id.lead_field_label)
    TextView lead_field_label;
    @BindView(R.id.lead_field_input)
    EditText lead_field_input;
    @BindView(R.id.lead_field_divider)
    View lead_field_divider;

    private Field field;

    public BaseLeadFieldView(Context context, int labelResId, int inputType) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_lead_field, this, true);
        ButterKnife.bind(this);
        lead_field_label.setText(labelResId);
        lead_field_input.setHint(labelResId);
        lead_field_input.setInputType(inputType);
    }

    public BaseLeadFieldView(Context context, int labelResId) {
        this(context, labelResId, InputType.TYPE_CLASS_TEXT);
    }

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    /**
     * @return the field's name and its (trimmed) value
     */
    public Pair<String, String> getValue() {
        return new Pair<>(getFieldName(), StringUtils.trim(lead_field_input.getText().toString()));
    }

    public void setValue(String value) {
        lead_field_input.setText(value);
    }

    /**
     * @return the message to show when the value can't be sent, or null when it can
     */
    public String getValidationError() {
        String value = getValue().second;
        if (StringUtils.isBlank(value)) {
            return getContext().getString(R.string.lead_field_error_empty, lead_field_label.getText());
        }
        return validate(value);
    }

    /**
     * Checks a non-blank value.
     *
     * @return the message to show when the value is not valid, or null
     */
    protected String validate(String value) {
        return null;
    }

    public void hideDivider() {
        lead_field_divider.setVisibility(View.GONE);
    }

    private String getFieldName() {
        if (field == null || field.getType() == null) {
            return null;
        }
        try {
            SerializedName name = Field.Type.class.getField(field.getType().name()).getAnnotation(SerializedName.class);
            if (name != null) {
                return name.value();
            }
        } catch (NoSuchFieldException ignored) {
        }
        return field.getType().name().toLowerCase();
    }
}
