/*
 * An immutable record of one scanned document. Values go in once through the constructor and are
 * only read back through the getters, since there are no setters.
 */
package com.lorveza.bot.Models;

/**
 * The fields read from a scanned ID card or passport, with the sender id of the user who scanned
 * it. Fields the document did not give are empty strings. documentType is "1" for an ID card and
 * "2" for a passport.
 */
public class PersonalIdModel {

    private String senderId;
    private String firstName;
    private String lastName;
    private String expiryDate;
    private String country;
    private String dateOfBirth;
    private String gender;
    private String nationality;
    private String issueDate;
    private String passportNumber;
    private String idNumber;
    private String documentType;

    /**
     * The twelve arguments are all Strings and are taken in field order, so swapping two of them
     * still compiles. For example, passing idNumber where passportNumber belongs would store each
     * value in the other's field without any error.
     */
    public PersonalIdModel(String senderId, String firstName, String lastName, String expiryDate,
                           String country, String dateOfBirth, String gender, String nationality,
                           String issueDate, String passportNumber, String idNumber, String documentType) {
        this.senderId = senderId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.expiryDate = expiryDate;
        this.country = country;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.nationality = nationality;
        this.issueDate = issueDate;
        this.passportNumber = passportNumber;
        this.idNumber = idNumber;
        this.documentType = documentType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCountry() {
        return country;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * The type arrives as a String, not a number, so compare it with equals("1") or equals("2");
     * == only compares references.
     */
    public String getDocumentType() {
        return documentType;
    }
}
