/*
 * Holds the personal details of a card owner as a serializable bean; Lombok supplies getters and
 * setters for the fields, and getFullName is written by hand to derive a full name from the parts.
 */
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

    /** The providers give first and last names only (fullName null): the full name is made of them then. */
    public String getFullName() {
        // Example: fullName null, firstName "A" and lastName "B" give "A B"; with only firstName
        // "A" the joined "A " is trimmed to "A"; with all three null the result is null.
        if (fullName != null || (firstName == null && lastName == null)) {
            return fullName;
        }
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }
}
