/*
 * Builds per-card and all-cards monthly charge figures from a multi-provider account lookup. The
 * constructor splits each credit card's charges into billing periods that each end at a pay-day
 * charge, adding zero pay-day markers where needed, and merges periods that share a charge date.
 * It then sums all cards per month into mTotalCharges with month-over-month differences, pads each
 * card with placeholder months, and sorts the cards by the configured comparator.
 * updateApprovalCounts later writes denied and unknown counts into the card entries and recomputes
 * the month totals from them. Both lists are returned directly and changed in place.
 */
package com.welrato.safecharge.view.adapters.data;

import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.MonthChargeDataExtended;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.data.user.data.ApprovalStateCounts;
import com.welrato.safecharge.data.user.data.CardMonthYearPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;

public class AllCardsChargesData {

    /**
     * One entry per credit card of each successful provider, plus one entry with no charge list
     * per failed provider; ordered by the cards-order comparator once construction ends.
     */
    List<CardChargesData> mCardChargesDatas;
    /**
     * Per-month totals over all cards in ascending month order; the first month's extended entry
     * carries no difference.
     */
    List<MonthChargeDataExtended> mTotalCharges;

    public AllCardsChargesData() {
        // Needed for Parceler
    }

    /**
     * Unlike addIfNotNull, this total becomes null as soon as any card's count for the month is
     * null and stays null. For example counts 2 and 1 give 3, but 2, null and 3 give null. An
     * empty list leaves both totals null.
     */
    private void updateMonthTransactionCounts(Map.Entry<MonthYear, List<MonthChargeData>> entry) {
        MonthYear monthYear = entry.getKey();
        List<MonthChargeData> chargeDatas = entry.getValue();
        Integer totalUnknowns = null;
        Integer totalDenied = null;
        if (!chargeDatas.isEmpty()) {
            totalUnknowns = chargeDatas.get(0).getNumUnknownTransactions();
            totalDenied = chargeDatas.get(0).getNumDeniedTransactions();
            for (int i = 1; i < chargeDatas.size(); i++) {
                MonthChargeData chargeData = chargeDatas.get(i);
                Integer numUnknown = chargeData.getNumUnknownTransactions();
                if (totalUnknowns != null) {
                    if (numUnknown != null) {
                        totalUnknowns = totalUnknowns + numUnknown;
                    } else {
                        totalUnknowns = null;
                    }
                }
                Integer numDenied = chargeData.getNumDeniedTransactions();
                if (totalDenied != null) {
                    if (numDenied != null) {
                        totalDenied = totalDenied + numDenied;
                    } else {
                        totalDenied = null;
                    }
                }
            }
        }
        // Only the first total entry for the month is updated; if mTotalCharges has no such month,
        // the counts are dropped.
        for (MonthChargeData chargeData : mTotalCharges) {
            if (chargeData.getMonthYear().equals(monthYear)) {
                chargeData.setNumDeniedTransactions(totalDenied);
                chargeData.setNumUnknownTransactions(totalUnknowns);
                break;
            }
        }
    }

    /**
     * Null means no count, so a null is ignored rather than spread. (null, 3) gives 3, (2, null)
     * gives 2, and (null, null) stays null.
     */
    private Integer addIfNotNull(Integer count1, Integer count2) {
        if (count1 == null) {
            return count2;
        } else if (count2 != null) {
            return count1 + count2;
        } else {
            return count1;
        }
    }

    /**
     * Returns the card's charges, sorted, with a zero-amount "ILS" pay-day charge added for each
     * billing period that lacks one, so every period ends in a pay-day charge. The input list is
     * copied, so the card's own list is not changed.
     */
    private List<Charge> chargesWithPayDays(CreditCard creditCard) {
        if (creditCard.getMonthsCharges() == null || creditCard.getMonthsCharges().isEmpty()) {
            return new ArrayList<>();
        }
        List<Charge> charges = new ArrayList<>(creditCard.getMonthsCharges());
        boolean hasNonPayDayCharge = false;
        // The month range runs from the first to the last element of the list as given, before any
        // sorting.
        Charge first = charges.get(0);
        Charge last = charges.get(charges.size() - 1);
        MonthYear payMonthYear = new MonthYear(first.getDate());
        MonthYear lastMonthYear = new MonthYear(last.getDate());
        // Walks the range one month at a time. hasNonPayDayCharge carries the previous month's
        // charges that fall after its pay day into the current month's decision.
        while (payMonthYear.compareTo(lastMonthYear) <= 0) {
            MonthYear finalPayMonthYear = payMonthYear;
            List<Charge> monthCharges = Stream.of(charges)
                    .filter(ch -> finalPayMonthYear.equals(new MonthYear(ch.getDate()))).collect(Collectors.toList());
            boolean hasPayDay = Stream.of(monthCharges)
                    .filter(ch -> ch.isPayDayCharge())
                    .findFirst().isPresent();
            // The pay day is clamped to the month's length, so a pay day of 31 falls on the 28th
            // in a 28-day February.
            LocalDate payDayDate = payMonthYear.toLocalDate().withDayOfMonth(Math.min(creditCard.getPayDay(), payMonthYear.toLocalDate().lengthOfMonth()));
            // A marker is added when the previous month left charges after its pay day, or when
            // this month has a charge on or before the pay day. With pay day 10 and charges on Jan
            // 5 and Jan 20, the Jan 5 charge triggers a Jan 10 marker.
            if (!hasPayDay) {
                if (hasNonPayDayCharge) {
                    charges.add(new Charge(payDayDate, new Sum(0f, "ILS"), true));
                } else if (Stream.of(monthCharges).anyMatch(ch -> ch.getDate().isBefore(payDayDate) || ch.getDate().equals(payDayDate))) {
                    charges.add(new Charge(payDayDate, new Sum(0f, "ILS"), true));
                }
            }
            // This uses monthCharges, which was filtered before the marker was added. In the
            // example, Jan 20 falls after Jan 10, so the flag is set for the next month.
            hasNonPayDayCharge = Stream.of(monthCharges).filter(ch -> !ch.isPayDayCharge()).anyMatch(ch -> ch.getDate().isAfter(payDayDate));
            payMonthYear = payMonthYear.nextMonthYear(); // move to next month
        }
        // After the loop payMonthYear is one month past the range, so trailing charges after the
        // last pay day get a marker in that month; in the example this adds Feb 10.
        if (hasNonPayDayCharge) {
            LocalDate payDayDate = payMonthYear.toLocalDate().withDayOfMonth(Math.min(creditCard.getPayDay(), payMonthYear.toLocalDate().lengthOfMonth()));
            charges.add(new Charge(payDayDate, new Sum(0f, "ILS"), true));
        }
        // Markers were appended at the end of the list, so sorting by Charge's natural order puts
        // them back among the real charges.
        Collections.sort(charges);
        return charges;
    }

    /**
     * Must run after sumAllCharges: it reads the months in mTotalCharges, and its placeholders
     * carry null sums, so they must not feed into the totals. Cards with no months are skipped.
     */
    private void fillEmptyMonthsAllCards() {
        Set<MonthYear> allMonths = Stream.of(mTotalCharges)
                .map(MonthChargeData::getMonthYear)
                .collect(Collectors.toSet());
        for (CardChargesData cardChargesData : mCardChargesDatas) {
            List<MonthChargeData> monthChargeDatas = cardChargesData.getMonthChargeDatas();
            if (monthChargeDatas.isEmpty()) {
                continue;
            }
            // Each placeholder takes the day of the card's first month entry.
            Integer payDay = monthChargeDatas.get(0).getDay();
            Set<MonthYear> monthYears = Stream.of(monthChargeDatas)
                    .map(mcd -> mcd.getMonthYear())
                    .collect(Collectors.toSet());
            Set<MonthYear> emptyMonths = new HashSet<>(allMonths);
            emptyMonths.removeAll(monthYears);
            // Placeholders have null sums and zero denied and unknown counts. They are appended at
            // the end, so the card's list is no longer in month order.
            Stream.of(emptyMonths).forEach(e -> monthChargeDatas.add(new MonthChargeData(e, payDay, null, null, 0, 0)));
        }
    }

    /**
     * Combines the periods grouped under one charge date. A null sum counts as 0, counts are
     * joined with addIfNotNull, and the month and day come from the first entry. A single entry is
     * returned unchanged, the same object.
     */
    private MonthChargeData mergeMonthCharges(Map.Entry<?, List<MonthChargeData>> monthChargeDatas) {
        List<MonthChargeData> chargeDatas = monthChargeDatas.getValue();
        if (chargeDatas.size() == 1) {
            // There's only one MonthChargeData, no need to do any merging, just return it
            return chargeDatas.get(0);
        }
        // Amounts are added with no check of their currency codes; the result is labelled "ILS".
        float sum = 0;
        float sumInclusive = 0;
        Integer numDenied = null;
        Integer numUnknowns = null;
        for (MonthChargeData monthChargeData : chargeDatas) {
            sum += monthChargeData.getSum() != null ? monthChargeData.getSum().getAmount() : 0;
            sumInclusive += monthChargeData.getSumInclusive() != null ? monthChargeData.getSumInclusive().getAmount() : 0;
            numDenied = addIfNotNull(numDenied, monthChargeData.getNumDeniedTransactions());
            numUnknowns = addIfNotNull(numUnknowns, monthChargeData.getNumUnknownTransactions());
        }

        MonthChargeData chargeData0 = chargeDatas.get(0);
        return new MonthChargeData(chargeData0.getMonthYear(), chargeData0.getDay(),
                new Sum(sum, "ILS"), new Sum(sumInclusive, "ILS"), numUnknowns, numDenied);
    }

    /**
     * Groups every card's month entries by month, sums each month, sorts ascending, and pairs each
     * month with the change from the month before.
     */
    private List<MonthChargeDataExtended> sumAllCharges() {
        List<MonthChargeData> chargeData = Stream.of(mCardChargesDatas)
                .flatMap(cc -> Stream.of(cc.getMonthChargeDatas()))
                .groupBy(MonthChargeData::getMonthYear)
                .map(this::sumMonthCharges)
                .sorted((d1, d2) -> d1.getMonthYear().compareTo(d2.getMonthYear()))
                .collect(Collectors.toList());
        List<MonthChargeDataExtended> charges = new ArrayList<>(chargeData.size());
        for (int i = 0; i < chargeData.size(); i++) {
            MonthChargeData current = chargeData.get(i);
            Sum previousSum;
            // The first month has no earlier month to compare with, so it gets a null difference.
            if (i == 0) {
                previousSum = null;
                charges.add(new MonthChargeDataExtended(current, previousSum));
            } else {
                previousSum = chargeData.get(i - 1).getSum();
                // pair = MonthChargeData(current), difference between previous charge and current
                Sum thisMonth = current.getSum();
                Sum monthDifference = null;
                // The difference is current minus previous, in the current month's currency; 500
                // then 650 gives 150. If either sum is null the difference stays null.
                if (thisMonth != null && previousSum != null) {
                    float diffAmount = thisMonth.getAmount() - previousSum.getAmount();
                    String currency = thisMonth.getCurrencyCode();
                    monthDifference = new Sum(diffAmount, currency);
                }
                charges.add(new MonthChargeDataExtended(current, monthDifference));
            }
        }
        return charges;
    }

    /**
     * Entries with a null sum or inclusive sum are skipped entirely, counts included. Placeholder
     * months therefore add nothing. The result has no day.
     */
    private MonthChargeData sumMonthCharges(Map.Entry<MonthYear, List<MonthChargeData>> monthChargeDatas) {
        String currencyCode = "ILS";
        float totalSum = 0;
        float totalSumInclusive = 0;
        Integer numDenied = null;
        Integer numUnknowns = null;
        for (MonthChargeData monthChargeData : monthChargeDatas.getValue()) {
            Sum monthSum = monthChargeData.getSum();
            Sum sumInclusive = monthChargeData.getSumInclusive();
            // TODO what do when currency differs?
            if (monthSum != null && sumInclusive != null) {
                // The currency label is the code of the last entry that was counted, or "ILS" if
                // none was counted; the amounts are added no matter which code each entry has.
                currencyCode = monthSum.getCurrencyCode();
                totalSum += monthSum.getAmount();
                totalSumInclusive += sumInclusive.getAmount();
                numDenied = addIfNotNull(numDenied, monthChargeData.getNumDeniedTransactions());
                numUnknowns = addIfNotNull(numUnknowns, monthChargeData.getNumUnknownTransactions());
            }
        }
        // Even a month with no counted entries gets zero sums rather than null, with null counts.
        return new MonthChargeData(monthChargeDatas.getKey(),
                null, new Sum(totalSum, currencyCode),
                new Sum(totalSumInclusive, currencyCode), numUnknowns, numDenied);
    }

    /**
     * Builds all card and total data in one pass. Totals are summed before empty months are
     * filled, and sorting comes last.
     */
    public AllCardsChargesData(MultiProviderResult<AccountData> multiProviderResult, CardsSettings cardsSettings) {
        mCardChargesDatas = new ArrayList<>();
        for (ProviderResult<AccountData> accountDataProviderResult : multiProviderResult.getResults()) {
            if (accountDataProviderResult.isSuccessful()) {
                AccountData accountData = accountDataProviderResult.getResult();
                for (CreditCard creditCard : accountData.getCreditCards()) {
                    List<MonthChargeData> monthChargeDatas = new ArrayList<>();
                    List<Charge> currentMonthCharges = new ArrayList<>();
                    // The charges are consumed in order. Each pay-day charge closes the period of
                    // charges gathered since the previous one, itself included. In the example,
                    // Jan 5 and Jan 10 form January's period, and Jan 20 and Feb 10 form
                    // February's.
                    for (Charge charge : chargesWithPayDays(creditCard)) {
                        currentMonthCharges.add(charge);
                        if (charge.isPayDayCharge()) {
                            // The inclusive sum adds only charges whose currency code equals
                            // "ILS"; charges in other currencies are left out of it.
                            float currentMonthSum = Stream.of(currentMonthCharges)
                                    .filter(c -> c.getSum().getCurrencyCode().equals("ILS"))
                                    .map(c -> c.getSum().getAmount())
                                    .reduce(0f, (sum1, sum2) -> sum1 + sum2);
                            int monthDay = charge.getDate().getDayOfMonth();
                            // The period's month and day come from the pay-day charge; its own sum
                            // becomes the entry's sum, and it is 0 for an added marker. Counts
                            // start null until updateApprovalCounts fills them.
                            MonthChargeData monthChargeData = new MonthChargeData(new MonthYear(charge.getDate()),
                                    monthDay, charge.getSum(), new Sum(currentMonthSum, "ILS"), null, null);
                            monthChargeDatas.add(monthChargeData);
                            currentMonthCharges.clear();
                        }
                    }
                    // merge MonthChargeDatas from the same month
                    List<MonthChargeData> mergedMonthlyCharges = Stream.of(monthChargeDatas)
                            .groupBy(MonthChargeData::getChargeDate)
                            .filter(entry -> !entry.getValue().isEmpty())
                            .map(this::mergeMonthCharges)
                            .collect(Collectors.toList());

                    // Cards with no customization entry get whatever the map returns for a missing
                    // id.
                    CardCustomization cardCustomization = cardsSettings.getCardsCustomizations().get(creditCard.getId());
                    mCardChargesDatas.add(new CardChargesData(new ProviderResult<>(accountDataProviderResult.getAccount(),
                            Result.ok(creditCard, accountDataProviderResult.hasUsedCache())), mergedMonthlyCharges, cardCustomization));
                }
            } else {
                // A failed provider still gets one entry holding its error, so the failure stays
                // in the card list; it has no card and no month data.
                mCardChargesDatas.add(new CardChargesData(new ProviderResult<>(accountDataProviderResult.getAccount(),
                        Result.error(accountDataProviderResult.getError())), null));
            }
        }
        // Totals are taken from the merged card data before placeholders are added.
        mTotalCharges = sumAllCharges();
        fillEmptyMonthsAllCards();
        // The comparator is raw, and it receives pairs of (card result, account) built from each
        // entry's provider result.
        Comparator comparator = cardsSettings.getCardsOrder().getComparator();
        Collections.sort(mCardChargesDatas, (ccd1, ccd2) -> {
            ProviderResult<? extends CreditCard> result1 = ccd1.getProviderResult();
            ProviderResult<? extends CreditCard> result2 = ccd2.getProviderResult();
            return comparator.compare(new Pair<>(result1.getResult(), result1.getAccount()),
                    new Pair<>(result2.getResult(), result2.getAccount()));
        });
    }

    public List<CardChargesData> getCardChargesDatas() {
        return mCardChargesDatas;
    }

    /**
     * Returns the live list of the first successful card with this id. An unknown id gets a new
     * empty list that is not stored anywhere.
     */
    public List<MonthChargeData> getChargesDataForCard(String cardId) {
        Optional<CardChargesData> first = Stream.of(mCardChargesDatas)
                .filter(cc -> cc.getProviderResult().isSuccessful() && cc.getProviderResult().getResult().getId().equals(cardId))
                .findFirst();
        if (first.isPresent()) {
            return first.get().getMonthChargeDatas();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Expects at least one total month, because the maximum is read without checking that it is
     * present.
     */
    public MonthYear getLatestMonth() {
        return Stream.of(mTotalCharges).max((o1, o2) -> o1.getMonthYear().compareTo(o2.getMonthYear())).get().getMonthYear();
    }

    public List<MonthChargeDataExtended> getTotalChargesAllCards() {
        return mTotalCharges;
    }

    /**
     * Failed providers count as entries, so this is true only when no provider added an entry at
     * all.
     */
    public boolean isEmpty() {
        return mCardChargesDatas.isEmpty();
    }

    @Override
    public String toString() {
        return "AllCardsChargesData{" +
                "mCardChargesDatas=" + mCardChargesDatas +
                ", mTotalCharges=" + mTotalCharges +
                '}';
    }

    /**
     * Each (card, month) count goes into the first successful card with that id, and into that
     * card's first entry for that month; keys with no match are ignored. Afterwards, successful
     * cards' month entries are regrouped by month to recompute the totals.
     */
    public void updateApprovalCounts(Map<CardMonthYearPair, ApprovalStateCounts> transactionsApprovalCounts) {
        for (Map.Entry<CardMonthYearPair, ApprovalStateCounts> cardTransactionsStates : transactionsApprovalCounts.entrySet()) {
            CardMonthYearPair cardMonthYearPair = cardTransactionsStates.getKey();
            String cardId = cardMonthYearPair.getCardId();
            MonthYear monthYear = cardMonthYearPair.getMonthYear();
            ApprovalStateCounts counts = cardTransactionsStates.getValue();
            Stream.of(mCardChargesDatas)
                    .filter(cc -> cc.getProviderResult().isSuccessful() && cc.getProviderResult().getResult().getId().equals(cardId))
                    .findFirst()
                    .ifPresent(cc -> {
                        Stream.of(cc.getMonthChargeDatas())
                                .filter(mcd -> mcd.getMonthYear().equals(monthYear))
                                .findFirst()
                                .ifPresent(mcd -> {
                                    // These values replace the stored counts; they are not added
                                    // to them.
                                    mcd.setNumDeniedTransactions(counts.getNumDenied());
                                    mcd.setNumUnknownTransactions(counts.getNumUnknowns());
                                });
                    });
        }
        // update overall charges
        Stream.of(mCardChargesDatas)
                .filter(data -> data.getProviderResult().isSuccessful())
                .flatMap(data -> Stream.of(data.getMonthChargeDatas()))
                .groupBy(MonthChargeData::getMonthYear)
                .forEach(this::updateMonthTransactionCounts);
    }
}
