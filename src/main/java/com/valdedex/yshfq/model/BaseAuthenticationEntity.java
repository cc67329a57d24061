/*
 * Response model holding one Authentication payload with ten int flags: workVerb, bankVerb,
 * contactListVerb, educationVerb, jdVerb, idNumberVerb, mobileVerb, personVerb, zmxyVerb and
 * tbVerb. Unlike the public fields in AuthCenterModel, these flags are package-private. They are
 * reached through getters and setters that copy the int in and out with no checks.
 */
package com.valdedex.yshfq.model;

public class BaseAuthenticationEntity extends BaseModel{
    Authentication data;

    public Authentication getData() {
        return data;
    }

    public void setData(Authentication data) {
        this.data = data;
    }

    /**
     * A flag that is never set reads as 0, because Java initializes int fields to zero. As a
     * result, this class cannot tell an unset flag from one that was explicitly set to 0.
     */
    public static class Authentication{

        /**
         * The flags have no access modifier, so other classes in the model package can change them
         * without going through the setters.
         */
        int workVerb;
        int bankVerb;
        int contactListVerb;
        int educationVerb;
        int jdVerb;
        int idNumberVerb;
        int mobileVerb;
        int personVerb;
        int zmxyVerb;
        int tbVerb;

        public int getWorkVerb() {
            return workVerb;
        }

        public void setWorkVerb(int workVerb) {
            this.workVerb = workVerb;
        }

        public int getBankVerb() {
            return bankVerb;
        }

        public void setBankVerb(int bankVerb) {
            this.bankVerb = bankVerb;
        }

        public int getContactListVerb() {
            return contactListVerb;
        }

        public void setContactListVerb(int contactListVerb) {
            this.contactListVerb = contactListVerb;
        }

        public int getEducationVerb() {
            return educationVerb;
        }

        public void setEducationVerb(int educationVerb) {
            this.educationVerb = educationVerb;
        }

        public int getIdNumberVerb() {
            return idNumberVerb;
        }

        public void setIdNumberVerb(int idNumberVerb) {
            this.idNumberVerb = idNumberVerb;
        }

        public int getMobileVerb() {
            return mobileVerb;
        }

        public void setMobileVerb(int mobileVerb) {
            this.mobileVerb = mobileVerb;
        }

        public int getPersonVerb() {
            return personVerb;
        }

        public void setPersonVerb(int personVerb) {
            this.personVerb = personVerb;
        }

        public int getZmxyVerb() {
            return zmxyVerb;
        }

        public void setZmxyVerb(int zmxyVerb) {
            this.zmxyVerb = zmxyVerb;
        }

        public int getJdVerb() {
            return jdVerb;
        }

        public void setJdVerb(int jdVerb) {
            this.jdVerb = jdVerb;
        }

        public int getTbVerb() {
            return tbVerb;
        }

        public void setTbVerb(int tbVerb) {
            this.tbVerb = tbVerb;
        }
    }
}
