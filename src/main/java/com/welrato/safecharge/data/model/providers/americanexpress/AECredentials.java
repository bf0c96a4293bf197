package com.welrato.safecharge.data.model.providers.americanexpress;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.providers.isracard.ICCredentials;

public class AECredentials {

    public static Credentials create (String id, String password, String card_number){
        return ICCredentials.buildCredentials(id, password, card_number);
    }

}
