package com.welrato.safecharge.data.model.creditcard;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Owner implements Serializable {
    String firstName;
    String lastName;
    String fullName;
    String idNumber;
    String email;
    String phoneNumber;

    public Owner() {
    }

    public Owner(String firstName, String lastName, String fullName, String idNumber, String email, String phoneNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.idNumber = idNumber;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
