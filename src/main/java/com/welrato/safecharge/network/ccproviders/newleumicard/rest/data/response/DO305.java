/*
 * Holds a parsed Gson response made of three parts: a list of card records, a general block of
 * user and status data, and a card-catalog block. No field renames its key, so Gson fills each
 * field from the JSON key that matches its name exactly, and the getters read those fields back. A
 * few DLCards setters let later code change a parsed card in place. Fields left out of the JSON
 * keep their initializers, because each class has a no-argument constructor that Gson runs before
 * it fills fields.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

public class DO305
{
	/**
	 * Null when the JSON has no DLCards key; an empty JSON array gives an empty list instead.
	 */
	@Expose
	public List<DLCards> DLCards;
	@Expose
	public Gen Gen;
	@Expose
	public GenCard GenCard;

	public DO305()
	{

	}

	public List<DLCards> getDLCards()
	{
		return DLCards;
	}

	public Gen getGen()
	{
		return Gen;
	}

	public GenCard getGenCard()
	{
		return GenCard;
	}

	/**
	 * One entry of the DLCards array; ProgDefaults, ExpDate, IsMain, FCardId, HCEState,
	 * DCIDErrorCode, isDefaultCard and isVerifiedBySDK all have setters, so after parsing they may
	 * no longer match what the server sent.
	 */
	static public class DLCards
	{
		@Expose
		int AcStatus;
		@Expose
		String Balance;
		@Expose
		String BlockCode;
		@Expose
		int CatalogImage;
		@Expose
		int DCIDErrorCode;
		@Expose
		String ExpDate;
		@Expose
		String FCardId;
		@Expose
		int HCEState;
		@Expose
		String HolderName;
		@Expose
		int Index;
		@Expose
		boolean IsMain;
		@Expose
		int LimitType;
		@Expose
		String Name;
		@Expose
		String Number;
		@Expose
		String ProgDefaults;
		@Expose
		int Type;
		@Expose
		boolean isDefaultCard;
		/**
		 * Starts true, so a card whose JSON omits IsRegHolder reads as a registered holder; only
		 * an explicit false in the JSON changes it.
		 */
		@Expose
		boolean IsRegHolder = true;
		@Expose
		int Catalog;
		@Expose
		String ImageUrl;
		@Expose
		boolean isVerifiedBySDK;

		public String getBalance()
		{
			return Balance;
		}

		public String getBlockCode()
		{
			return BlockCode;
		}

		/**
		 * Returns CatalogImage, not the Catalog field declared above, which has no getter in this
		 * class.
		 */
		public int getCatalog()
		{
			return CatalogImage;
		}

		public int getDCIDErrorCode()
		{
			return DCIDErrorCode;
		}

		public String getExpDate()
		{
			return ExpDate;
		}

		public String getFCardId()
		{
			return FCardId;
		}

		public int getHCEState()
		{
			return HCEState;
		}

		public String getHolderName()
		{
			return HolderName;
		}

		public int getIndex()
		{
			return Index;
		}

		public boolean isMain()
		{
			return IsMain;
		}

		public int getLimitType()
		{
			return LimitType;
		}

		public String getName()
		{
			return Name;
		}

		public String getNumber()
		{
			return Number;
		}

		public String getProgDefaults()
		{
			return ProgDefaults;
		}

		public int getType()
		{
			return Type;
		}


		public String getUrl()
		{
			return ImageUrl;
		}

		public boolean isVerifiedBySDK() { return isVerifiedBySDK; }

		public void setDCIDErrorCode(int value) {
			this.DCIDErrorCode = value;
		}

		public void setProgDefaults(String progDefaults) {
			this.ProgDefaults = progDefaults;
		}

		public void setExpDate(String newExpDate){
			this.ExpDate = newExpDate;
		}
		public void setIsMain(boolean value){
			this.IsMain = value;
		}
		public void setFCardId(String value){
			this.FCardId = value;
		}
		public void setHCEState(int value){
			this.HCEState = value;
		}

		public boolean isDefaultCard() {
			return isDefaultCard;
		}

		public void setIsDefaultCard(boolean defaultCard) {
			isDefaultCard = defaultCard;
		}

		public boolean isRegHolder()
		{
			return IsRegHolder;
		}

		public void setIsVerifiedBySDK(boolean IsVerifiedBySDK) {
			this.isVerifiedBySDK = IsVerifiedBySDK;
		}
	}

	static public class Gen extends BaseGen
	{
		@Expose
		String CCPhone;
		@Expose
		String FirstName;
		@Expose
		String LastName;
		@Expose
		String MaxNextDebit;
		@Expose
		String MinNextDebit;
		@Expose
		String MobNum;
		@Expose
		String NewSId;
		/**
		 * These initial values survive only when the key is absent: UserCount stays 0, FailProcess
		 * -1, ChangePass and IsDemographic false, and IsMobNum true.
		 */
		@Expose
		int UserCount = 0;
		@Expose
		String UserName;
		@Expose
		int FailProcess = -1;
		@Expose
		boolean ChangePass = false;
		@Expose
		boolean  IsDemographic = false;
		@Expose
		boolean  IsMobNum = true;
		@Expose
		boolean FLoan;
		@Expose
		boolean ShowId;
		@Expose
		String HelpUrl;

		public Gen()
		{
		}

		public String getCCPhone()
		{
			return CCPhone;
		}

		public int getFailProcess()
		{
			return FailProcess;
		}

		public String getFirstName()
		{
			return FirstName;
		}

		public String getLastName()
		{
			return LastName;
		}

		public String getMaxNextDebit()
		{
			return MaxNextDebit;
		}

		public String getMinNextDebit()
		{
			return MinNextDebit;
		}

		public String getMobNum()
		{
			return MobNum;
		}

		/**
		 * Msg, RC and Status are declared in BaseGen; these overrides return those inherited
		 * fields unchanged.
		 */
		@Override
		public String getMsg()
		{
			return Msg;
		}

		public String getNewSId()
		{
			return NewSId;
		}

		@Override
		public int getRC()
		{
			return RC;
		}

		@Override
		public int getStatus()
		{
			return Status;
		}

		public int getUserCount()
		{
			return UserCount;
		}

		public String getUserName()
		{
			return UserName;
		}

		public boolean isChangePass()
		{
			return ChangePass;
		}

		public boolean isDemographic()
		{
			return IsDemographic;
		}

		public boolean isMobNum()
		{
			return IsMobNum;
		}

		public boolean isFLoan()
		{
			return FLoan;
		}

		public boolean isShowId()
		{
			return ShowId;
		}

		public String getHelpUrl()
		{
			return HelpUrl;
		}
	}

	static public class GenCard
	{
		@Expose
		int Catalog;
		/**
		 * Gson turns the JSON text into a Date with its configured date handling, and parsing
		 * fails with an exception when the text does not match that format.
		 */
		@Expose
		Date LastUpdate;
		@Expose
		String ImageUrl;

		public int getCatalog()
		{
			return Catalog;
		}

		public Date getLastUpdate()
		{
			return LastUpdate;
		}

		public String getUrl()
		{
			return ImageUrl;
		}
	}
}
