/*
 * Models another provider's JSON response that lists the user's cards. DO carries a Gen result
 * block, a list of per-card totals each wrapping a Card, a shared card-image block, a pair of
 * debit-range strings and a DO305 block. getGen reaches through DO so the inherited result checks
 * can read the code. Card exposes setters so later code can update expiry, default and
 * verification state on parsed objects.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * There is no isSuccessful override, so success depends only on what the base class accepts.
 */
public class NLCResponseC388 extends NLCBaseResponse {

    @Expose
    public DO DO;

    public DO getDO() {
        return DO;
    }

    /**
     * Returns null when DO is missing, otherwise the Gen inside it, which may itself be null.
     */
    @Override
    public BaseGen getGen() {
        if (getDO() != null)
            return getDO().getGen();
        else
            return null;
    }

    /**
     * The payload root; its fields stay null when their keys are missing.
     */
    public class DO {

        @Expose
        Gen Gen;

        /**
         * The raw list; it is null when absent and is not replaced by an empty list.
         */
        @Expose
        List<DLCardsTotal> DLCardsTotals;

        @Expose
        GeneralCard GeneralCard;

        @Expose
        DO305 DO305;
        @Expose
        CardsDebit CardsDebit;

        public CardsDebit getCardsDebit() {
            return CardsDebit;
        }

        public List<DLCardsTotal> getDLCardsTotals() {
            return DLCardsTotals;
        }

        public DO305 getDO305() {
            return DO305;
        }

        public Gen getGen() {
            return Gen;
        }

        public GeneralCard getGeneralCard() {
            return GeneralCard;
        }

        /**
         * Gathers holder names into a set, so a name that repeats across cards is kept once.
         */
        public boolean multipleCardHolders() {
            HashSet<String> cardHolders = new HashSet<>();
            if (DLCardsTotals != null) {
                for (DLCardsTotal dl : DLCardsTotals) {
                    // Collection stops at the first entry without a Card, so later entries are not
                    // read.
                    if (dl.getCard() == null)
                        break;
                    else
                        cardHolders.add(dl.getCard().getHolderName());
                }
            }
            // The collected holder count does not affect the result; this always reports true.
            cardHolders.size();
            return true;
        }
    }

    /**
     * The lowest and highest upcoming debit amounts, as strings from the server.
     */
    public class CardsDebit {
        @Expose
        String MinNextDebit;
        @Expose
        String MaxNextDebit;

        public String getMaxNextDebit() {
            return MaxNextDebit;
        }

        public String getMinNextDebit() {
            return MinNextDebit;
        }
    }

    /**
     * One card's totals: the Card itself plus debit amounts and dates kept as strings.
     */
    public class DLCardsTotal {

        @Expose
        Card Card;
        @Expose
        String FixedDebit;
        @Expose
        Debit Debit;
        @Expose
        String ChID;
        @Expose
        String ActivityStatus;

        @Expose
        String Month;
        @Expose
        String LastDebit;
        @Expose
        String NextDebit;
        @Expose
        String LastDebitDate;
        @Expose
        String NextDebitDate;

        public String getActivityStatus() {
            return ActivityStatus;
        }

        public Card getCard() {
            return Card;
        }

        public String getChID() {
            return ChID;
        }

        public Debit getDebit() {
            return Debit;
        }

        public String getFixedDebit() {
            return FixedDebit;
        }

        public String getLastDebit() {
            return LastDebit;
        }

        public String getLastDebitDate() {
            return LastDebitDate;
        }

        public String getMonth() {
            return Month;
        }

        public String getNextDebit() {
            return NextDebit;
        }

        public String getNextDebitDate() {
            return NextDebitDate;
        }

        /**
         * An inner class of an inner class, so each Card is bound to the DLCardsTotal instance
         * that encloses it.
         */
        public class Card {
            @Expose
            int AcStatus;
            @Expose
            String Balance;
            @Expose
            String BlockCode;
            @Expose
            boolean IsMain;
            @Expose
            boolean IsRegHolder = true;
            @Expose
            String ExpDate;
            @Expose
            String Name;
            @Expose
            String Number;
            @Expose
            int DCIDErrorCode;
            @Expose
            int HCEState;
            @Expose
            int Type;
            @Expose
            int CatalogImage;
            @Expose
            String FCardId;
            @Expose
            String HolderName;
            @Expose
            String ProgDefaults;
            @Expose
            int LimitType;
            @Expose
            String ImageUrl;

            /**
             * Lowercase-named flags that map to JSON keys of the same spelling; setIsDefaultCard
             * and setIsVerifiedBySDK update them after parsing.
             */
            @Expose
            boolean isDefaultCard;
            @Expose
            boolean isVerifiedBySDK;

            public int getAcStatus() {
                return AcStatus;
            }

            public String getBalance() {
                return Balance;
            }

            public String getBlockCode() {
                return BlockCode;
            }

            /**
             * Returns CatalogImage; GeneralCard keeps a separate Catalog field for the shared
             * image.
             */
            public int getCatalog() {
                return CatalogImage;
            }

            public int getDCIDErrorCode() {
                return DCIDErrorCode;
            }

            public String getExpDate() {
                return ExpDate;
            }

            public String getFCardId() {
                return FCardId;
            }

            public int getHCEState() {
                return HCEState;
            }

            public String getHolderName() {
                return HolderName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public int getLimitType() {
                return LimitType;
            }

            public String getName() {
                return Name;
            }

            public String getNumber() {
                return Number;
            }

            public String getProgDefaults() {
                return ProgDefaults;
            }

            public int getType() {
                return Type;
            }

            public boolean isDefaultCard() {
                return isDefaultCard;
            }

            public boolean isMain() {
                return IsMain;
            }

            public boolean isRegHolder() {
                return IsRegHolder;
            }

            public boolean isVerifiedBySDK() {
                return isVerifiedBySDK;
            }

            /**
             * These setters change only this in-memory object.
             */
            public void setDCIDErrorCode(int DCIDErrorCode) {
                this.DCIDErrorCode = DCIDErrorCode;
            }

            public void setExpDate(String expDate) {
                ExpDate = expDate;
            }

            public void setFCardId(String FCardId) {
                this.FCardId = FCardId;
            }

            public void setHCEState(int HCEState) {
                this.HCEState = HCEState;
            }

            public void setIsDefaultCard(boolean defaultCard) {
                isDefaultCard = defaultCard;
            }

            public void setIsMain(boolean main) {
                IsMain = main;
            }

            public void setIsVerifiedBySDK(boolean verifiedBySDK) {
                isVerifiedBySDK = verifiedBySDK;
            }

            public void setProgDefaults(String progDefaults) {
                ProgDefaults = progDefaults;
            }
        }
    }

    /**
     * Card art with a catalog number, a last-update time and an image URL; getUrl returns
     * ImageUrl.
     */
    public static class GeneralCard {
        @Expose
        int Catalog;
        @Expose
        Date LastUpdate;
        @Expose
        String ImageUrl;

        public int getCatalog() {
            return Catalog;
        }

        public Date getLastUpdate() {
            return LastUpdate;
        }

        public String getUrl() {
            return ImageUrl;
        }
    }

    /**
     * Adds nothing to BaseGen but gives this response its own result type for DO's Gen field.
     */
    public static class Gen extends BaseGen {

    }
}
