/*
 * Holds a person's base profile as one nested PersonInfo record of string fields, covering two
 * contacts, address and living details, registration, marriage, loan purpose, quota and credit
 * card use. Every value is a String, including ones that look numeric or yes/no, so callers
 * interpret or parse them themselves. The record is reached through getData, which returns null
 * until setData is called.
 */
package com.valdedex.yshfq.model;

public class PersonBaseInfoEntity extends BaseModel {

	PersonInfo data;

	/**
	 * Contacts are kept as two parallel triples of type, name and mobile, suffixed One and Two;
	 * each of the six has its own accessor pair and nothing ties a triple together.
	 */
	public static class PersonInfo {

		private String contactTypeTwo;
		private String contactMobileTwo;
		private String contactNameTwo;
		private String contactMobileOne;
		private String contactTypeOne;
		private String contactNameOne;
		private String presentAddress;
		/**
		 * Held as text rather than a number, so no unit or range is fixed here.
		 */
		private String livingDuration;
		private String detailedAddr;
		private String livingMode;
		private String registeredType;
		private String marriage;
		private String loanPurpose;
		/**
		 * A String rather than a numeric type; any arithmetic on it needs parsing first.
		 */
		private String quota;
		/**
		 * A String, not a boolean, so the accepted values are whatever the producer sends; its
		 * getter is getIsUseCreditCard rather than an is-prefixed boolean getter.
		 */
		private String isUseCreditCard;

		public String getContactTypeTwo() {
			return contactTypeTwo;
		}

		public void setContactTypeTwo(String contactTypeTwo) {
			this.contactTypeTwo = contactTypeTwo;
		}

		public String getPresentAddress() {
			return presentAddress;
		}

		public void setPresentAddress(String presentAddress) {
			this.presentAddress = presentAddress;
		}

		public String getContactNameOne() {
			return contactNameOne;
		}

		public void setContactNameOne(String contactNameOne) {
			this.contactNameOne = contactNameOne;
		}

		public String getContactTypeOne() {
			return contactTypeOne;
		}

		public void setContactTypeOne(String contactTypeOne) {
			this.contactTypeOne = contactTypeOne;
		}

		public String getContactMobileOne() {
			return contactMobileOne;
		}

		public void setContactMobileOne(String contactMobileOne) {
			this.contactMobileOne = contactMobileOne;
		}

		public String getContactNameTwo() {
			return contactNameTwo;
		}

		public void setContactNameTwo(String contactNameTwo) {
			this.contactNameTwo = contactNameTwo;
		}

		public String getContactMobileTwo() {
			return contactMobileTwo;
		}

		public void setContactMobileTwo(String contactMobileTwo) {
			this.contactMobileTwo = contactMobileTwo;
		}

		public String getDetailedAddr() {
			return detailedAddr;
		}

		public void setDetailedAddr(String detailedAddr) {
			this.detailedAddr = detailedAddr;
		}

		public String getLivingMode() {
			return livingMode;
		}

		public void setLivingMode(String livingMode) {
			this.livingMode = livingMode;
		}

		public String getLivingDuration() {
			return livingDuration;
		}

		public void setLivingDuration(String livingDuration) {
			this.livingDuration = livingDuration;
		}

		public String getRegisteredType() {
			return registeredType;
		}

		public void setRegisteredType(String registeredType) {
			this.registeredType = registeredType;
		}

		public String getMarriage() {
			return marriage;
		}

		public void setMarriage(String marriage) {
			this.marriage = marriage;
		}

		public String getLoanPurpose() {
			return loanPurpose;
		}

		public void setLoanPurpose(String loanPurpose) {
			this.loanPurpose = loanPurpose;
		}

		public String getQuota() {
			return quota;
		}

		public void setQuota(String quota) {
			this.quota = quota;
		}

		public String getIsUseCreditCard() {
			return isUseCreditCard;
		}

		public void setIsUseCreditCard(String isUseCreditCard) {
			this.isUseCreditCard = isUseCreditCard;
		}
	}

	/**
	 * Returns the nested record itself, or null if setData has not been called.
	 */
	public PersonInfo getData() {
		return data;
	}

	/**
	 * Stores the given record reference as is, null included.
	 */
	public void setData(PersonInfo data) {
		this.data = data;
	}

}
