package com.welrato.safecharge.data.managers.benefits;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.rest.requests.data.UserLocation;
import com.welrato.safecharge.network.safecharge.rest.responses.SCGetClubsResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Benefit;
import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Benefits (club discounts near the user), their categories and the consumer clubs, from the
 * SafeCharge server. Categories and the full club list are kept in memory once loaded.
 */
public class BenefitsManager {

    private final Context context;
    private final SCApiService apiService;
    private final AnalyticsHelper analyticsHelper;
    private final UserPrefs userPrefs;

    private List<BenefitCategory> cachedCategories;
    private List<ConsumerClub> cachedClubs;

    public BenefitsManager(Context context, SCApiService apiService, AnalyticsHelper analyticsHelper, UserPrefs userPrefs) {
        this.context = context;
        this.apiService = apiService;
        this.analyticsHelper = analyticsHelper;
        this.userPrefs = userPrefs;
    }

    /**
     * The benefit categories, {@link BenefitCategory#ALL} first.
     */
    public Observable<List<BenefitCategory>> getBenefitCategories() {
        if (cachedCategories != null) {
            return Observable.just(cachedCategories);
        }
        return apiService.getBenefitCategories()
                .map(this::withAllCategory)
                .doOnNext(categories -> cachedCategories = categories)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Benefits of the user's clubs around a location.
     *
     * @param categoryId    a category id; null or {@link BenefitCategory#ALL}'s id for every category
     * @param radius        distance of the last benefit of the previous page, null for the first page
     * @param nextPageToken id of the last benefit of the previous page, null for the first page
     */
    public Observable<List<Benefit>> getBenefits(UserLocation location, String query, Integer categoryId,
                                                 Integer radius, String nextPageToken) {
        Integer category = BenefitCategory.ALL.getId().equals(categoryId) ? null : categoryId;
        String trimmedQuery = StringUtils.trimToNull(query);
        return apiService.getBenefits(location, trimmedQuery, category, radius, nextPageToken)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The clubs the user chose ({@link UserPrefs#getSelectedClubs()}).
     */
    public Observable<List<ConsumerClub>> getConsumerClubs(List<? extends CreditCard> cards, boolean useCache) {
        return loadConsumerClubs(cards, useCache)
                .map(clubs -> {
                    List<Integer> selected = userPrefs.getSelectedClubs();
                    if (CollectionUtils.isEmpty(selected)) {
                        return new ArrayList<ConsumerClub>();
                    }
                    return Stream.of(clubs)
                            .filter(club -> selected.contains(club.getId()))
                            .collect(Collectors.toList());
                });
    }

    /**
     * Every consumer club; those of the given cards are marked suggested. Without cards the list
     * is kept in memory and, when useCache, answered from there.
     */
    public Observable<List<ConsumerClub>> loadConsumerClubs(List<? extends CreditCard> cards, boolean useCache) {
        boolean allClubs = CollectionUtils.isEmpty(cards);
        if (allClubs && useCache && cachedClubs != null) {
            return Observable.just(cachedClubs);
        }
        return apiService.getClubs(cards)
                .map(BenefitsManager::markSuggested)
                // on the main thread: a change of the chosen clubs reaches the screens observing it
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(clubs -> {
                    if (allClubs) {
                        cachedClubs = clubs;
                    }
                });
    }

    /**
     * Every consumer club for the clubs screen, the clubs of the given cards (suggested) first.
     */
    public Observable<List<ConsumerClub>> getClubs(List<? extends CreditCard> cards) {
        return loadConsumerClubs(cards, false)
                .map(clubs -> {
                    List<ConsumerClub> sorted = new ArrayList<>(clubs);
                    // stable: keeps the server's order inside each group
                    Collections.sort(sorted, (lhs, rhs) ->
                            Boolean.compare(rhs.isSuggested(), lhs.isSuggested()));
                    return sorted;
                });
    }

    private List<BenefitCategory> withAllCategory(List<BenefitCategory> categories) {
        List<BenefitCategory> result = new ArrayList<>();
        result.add(BenefitCategory.ALL);
        for (BenefitCategory category : categories) {
            if (!BenefitCategory.ALL.equals(category)) {
                result.add(category);
            }
        }
        return result;
    }

    private static List<ConsumerClub> markSuggested(SCGetClubsResponse response) {
        List<ConsumerClub> clubs = response.getClubs() != null ? response.getClubs() : new ArrayList<>();
        List<Integer> suggestedIds = response.getSuggestedClubs();
        for (ConsumerClub club : clubs) {
            boolean suggested = Boolean.TRUE.equals(club.isSuggested())
                    || (suggestedIds != null && suggestedIds.contains(club.getId()));
            club.setSuggested(suggested);
        }
        return clubs;
    }
}
