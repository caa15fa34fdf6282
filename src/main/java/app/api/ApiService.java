/*
 * Declares the HTTP contract that the client uses for its server calls. Retrofit builds an
 * implementation of ApiService, and each method turns its arguments into one request against a
 * relative path. The caller then runs the returned Call and reads the converted response type. A
 * few GET calls send query strings for country, state, city and tag lookups; the rest are POSTs,
 * mostly form-encoded, with the profile picture and post uploads sent as multipart. Most form
 * calls carry the same user_id and account_token pair, while calls such as createUser, loginAuth,
 * createGuestUser and loginWithSocial send neither. Several paths are reached by more than one
 * method, and those requests differ in the keys they carry and in the class their response
 * converts to.
 */
package app.api;

import com.dalvavex.Api.FantasyResponseModel;
import com.dalvavex.Api.LiveMatchDetailModel;
import com.dalvavex.Api.LiveMatchModel;
import com.dalvavex.Api.VerifyInAppResponseModel;

import app.api.challenge.ChallengeResponse;
import app.common.SimpleResponse;
import app.api.follower.FollowerListResponse;
import app.api.challengelist.ChallengeListResponse;
import app.comment2.CommentListResponse;
import app.comment2.CommentStatsResponse;
import f.h.c.message.ConversationList;
import app.model.coupon.CouponResponse;
import f.h.c.user.UserResponse;
import app.model.following.FollowingResponse;
import app.quiz.detail.QuizDetailResponse;
import app.contest.ContestResponse;
import app.league.LeagueResponse;
import app.like.LikeResponse;
import app.user2.UsersResponse;
import app.api.preview.LinkPreviewResponse;
import app.quiz.live.LiveQuizResponse;
import app.model.message.MessageResponse;
import f.h.c.notification.NotificationResponse;
import app.offer.OfferResponse;
import f.h.c.player.PlayerListResponse;
import app.poll.PollResponse;
import app.net.quiz.TagListResponse;
import app.net.post.PostResponse;
import f.h.c.post.PostListResponse;
import app.api.profile.ProfileResponse;
import f.h.c.link.UrlResponse;
import app.quiz.question.QuestionListResponse;
import f.h.c.itemlist.ItemListResponse;
import app.quiz3.QuizResponse;
import app.referral2.ReferralResponse;
import app.model.reward.RewardResponse;
import app.model.user.UserListResponse;
import app.status.StatusResponse;
import app.model.team.TeamListResponse;
import f.h.c.follow.FollowerList;
import app.data.api.users.PagedUsersResponse;
import app.bundle.BundleValidation;
import app.net.count.CountResponse;
import f.h.c.whatsup.WhatsUpResponse;
import app.nearby.NearByResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each method returns a Retrofit Call, which can be executed or enqueued only once. To retry or
 * repeat a request, clone the Call. No path starts with a slash, so each one resolves against the
 * base URL of the Retrofit instance, including any path segment in it, and that base URL has to
 * end with a slash. Form keys and part names go out exactly as written here, so renaming a key
 * changes what the server receives. Odd spellings such as referal_code or interst_status are part
 * of that wire format. ApiResponse and MatchDatesResponse resolve from this package without an
 * import.
 */
public interface ApiService {
    /*GET*/
    @GET("misc/get_countries")
    Call<ApiResponse> getCountries(
            @Query("country") String lang
    );

    /**
     * The lang argument goes out under the key country, as in getCountries. A null value drops the
     * query parameter, so the request becomes a bare GET of the path.
     */
    @GET("misc/get_country_mobile")
    Call<ApiResponse> getCountryMobile(
            @Query("country") String lang
    );

    /**
     * stateId is sent as state_id, and the second argument, named lang, is sent under the key
     * city. With stateId "12" and lang "en", the URL ends
     * misc/get_state_cities?state_id=12&city=en, because query parameters follow parameter order.
     */
    @GET("misc/get_state_cities")
    Call<ApiResponse> getStateCities(
            @Query("state_id") String stateId,
            @Query("city") String lang
    );

    /**
     * country_id carries the id, and lang again travels under the country key, matching the other
     * lookups in this group.
     */
    @GET("misc/get_country_states")
    Call<ApiResponse> getCountryStates(
            @Query("country_id") String countryId,
            @Query("country") String lang
    );

    /**
     * Unlike the other GETs, this one converts to TeamListResponse. Its single argument, named
     * team, fills the type query parameter.
     */
    @GET("misc/get_multiple_tags")
    Call<TeamListResponse> getMultipleTags(
            @Query("type") String team
    );

    /*POST*/
    @FormUrlEncoded
    @POST("account/save_details")
    Call<ApiResponse> saveAccountDetails(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("city") String city,
            @Field("gender") String gender,
            @Field("state") String country,
            @Field("country") String country2,
            @Field("date") String date,
            @Field("month") String month,
            @Field("year") String year,
            @Field("name") String name,
            @Field("intro") String intro
    );

    /**
     * Posts to the same account/save_details path as saveAccountDetails. That method sends its
     * parameter named country under the state key and country2 under country. This one carries
     * only username besides the id and token pair, so none of the profile keys appear in its body.
     */
    @FormUrlEncoded
    @POST("account/save_details")
    Call<ApiResponse> saveUsername(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("username") String username
    );

    /**
     * Returns f.h.c.result.StatusResponse written out in full, so this reply converts into a
     * different class from the imported app.status.StatusResponse even though the simple names
     * match. A null guestId or referralCode leaves that key out of the form body.
     */
    @FormUrlEncoded
    @POST("account/create_user")
    Call<f.h.c.result.StatusResponse> createUser(
            @Field("name") String name,
            @Field("email") String email,
            @Field("guest_id") String guestId,
            @Field("country_id") String countryId,
            @Field("mobile") String mobile,
            @Field("device_token") String token,
            @Field("referal_code") String referralCode
    );

    /**
     * Credentials travel as ordinary form fields in the POST body, URL-encoded by Retrofit. The
     * reply converts to ProfileResponse, the same class that createGuestUser and loginWithSocial
     * return.
     */
    @FormUrlEncoded
    @POST("login/auth")
    Call<ProfileResponse> loginAuth(
            @Field("email") String email,
            @Field("password") String password,
            @Field("device_token") String token
    );

    /**
     * checkUsername, checkEmail and checkMobile share one shape: the id and token pair plus the
     * value to test. Each converts to ApiResponse.
     */
    @FormUrlEncoded
    @POST("account/check_username")
    Call<ApiResponse> checkUsername(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("username") String username
    );

    /**
     * The email goes out URL-encoded, so a plus sign in an address reaches the server as %2B and
     * is not read as a space.
     */
    @FormUrlEncoded
    @POST("account/check_email")
    Call<ApiResponse> checkEmail(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("email") String email
    );

    /**
     * Unlike the email check, this one sends country_id next to the mobile number. It comes after
     * the number in the body because form fields follow parameter order.
     */
    @FormUrlEncoded
    @POST("account/check_mobile")
    Call<ApiResponse> checkMobile(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("mobile") String mobile,
            @Field("country_id") String countryId
    );

    /**
     * Sends no session fields. Passing null for whichever of mobile or email is unused omits that
     * key rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("account/forgot_password_otp")
    Call<f.h.c.result.StatusResponse> forgotPasswordOtp(
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("country_id") String countryId
    );

    /**
     * Shares account/match_otp with verifyMatchOtp. This form sends only user_id and otp, with no
     * account_token, and converts to app.status.StatusResponse.
     */
    @FormUrlEncoded
    @POST("account/match_otp")
    Call<StatusResponse> verifyOtp(
            @Field("user_id") String userId,
            @Field("otp") String otp
    );

    /**
     * ref is sent exactly as given, so a null ref leaves the key out and the server receives
     * user_id alone.
     */
    @FormUrlEncoded
    @POST("account/resend_otp")
    Call<StatusResponse> resendOtp(
            @Field("user_id") String userId,
            @Field("ref") String ref
    );

    /**
     * user_id and account_token are named String parts whose bodies come from the converter
     * registered on the Retrofit instance. file is a prebuilt MultipartBody.Part that must carry
     * its own name and filename, because the annotation gives none.
     */
    @Multipart
    @POST("account/update_profile_pic")
    Call<UrlResponse> updateProfilePic(
            @Part("user_id") String userId,
            @Part("account_token") String accountToken,
            @Part MultipartBody.Part file
    );

    /**
     * The reply converts to PostListResponse, the class used by the post feeds, not one of the
     * status classes.
     */
    @FormUrlEncoded
    @POST("login/logout")
    Call<PostListResponse> logout(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * Uses the same path as verifyOtp, but this version adds account_token and converts to
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("account/match_otp")
    Call<ApiResponse> verifyMatchOtp(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("otp") String otp
    );

    /**
     * Sends user_id and password with no account_token, and converts the reply to a full
     * ProfileResponse.
     */
    @FormUrlEncoded
    @POST("account/save_password")
    Call<ProfileResponse> savePassword(
            @Field("user_id") String userId,
            @Field("password") String password
    );

    /**
     * page is an int, so Retrofit writes it with String.valueOf. Page 2 goes out as page=2, and
     * unlike a null String the key can never be left out.
     */
    @FormUrlEncoded
    @POST("matches/get_upcoming_matches_date")
    Call<MatchDatesResponse> getUpcomingMatchesDate(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") int categoryList
    );

    /**
     * Sends only the id and token pair. The live, upcoming and past match lists all convert to
     * LiveMatchModel.
     */
    @FormUrlEncoded
    @POST("matches/get_live_matches")
    Call<LiveMatchModel> getLiveMatches(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * match_date is sent as the caller formats it; Retrofit only URL-encodes its characters.
     */
    @FormUrlEncoded
    @POST("matches/get_upcoming_matches")
    Call<LiveMatchModel> getUpcomingMatches(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("match_date") String date
    );

    /**
     * match_id selects one match, and the reply converts to LiveMatchDetailModel instead of the
     * list class LiveMatchModel.
     */
    @FormUrlEncoded
    @POST("matches/get_match_details")
    Call<LiveMatchDetailModel> getMatchDetails(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("match_id") String matchId
    );

    /**
     * Sends the same fields as getUpcomingMatchesDate, with the same int page written as its
     * decimal string.
     */
    @FormUrlEncoded
    @POST("matches/get_past_matches_date")
    Call<MatchDatesResponse> getPastMatchesDate(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") int categoryList
    );

    /**
     * Past matches are fetched per match_date, just as upcoming ones are, and also convert to
     * LiveMatchModel.
     */
    @FormUrlEncoded
    @POST("matches/get_past_matches")
    Call<LiveMatchModel> getPastMatches(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("match_date") String date
    );

    /**
     * quiz_id follows the id and token pair. The reply converts to LiveQuizResponse, which no
     * other method here uses.
     */
    @FormUrlEncoded
    @POST("quiz/check_quiz_start")
    Call<LiveQuizResponse> checkQuizStart(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("quiz_id") String quizId
    );

    /**
     * tagId travels as tag and category as type. page is a String here, unlike the int page of the
     * match date calls, so a null page drops the key.
     */
    @FormUrlEncoded
    @POST("quiz/get_live_quiz")
    Call<ItemListResponse> getLiveQuiz(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("tag") String tagId,
            @Field("type") String category,
            @Field("page") String page
    );

    /**
     * The fields go out in the order notification_id, account_token, user_id. Order changes only
     * the body text, since each value stays bound to its key.
     */
    @FormUrlEncoded
    @POST("misc/read_notification")
    Call<StatusResponse> readNotification(
            @Field("notification_id") String notification,
            @Field("account_token") String accountToken,
            @Field("user_id") String userId
    );

    /**
     * Uses the same tag and type keys as getLiveQuiz, but sends no page and converts to
     * TagListResponse.
     */
    @FormUrlEncoded
    @POST("quiz/get_popular_quiz")
    Call<TagListResponse> getPopularQuiz(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("tag") String tagId,
            @Field("type") String category
    );

    /**
     * Sends the same five keys as getLiveQuiz to a different path. Both convert to
     * ItemListResponse.
     */
    @FormUrlEncoded
    @POST("quiz/get_past_quiz")
    Call<ItemListResponse> getPastQuiz(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("tag") String tagId,
            @Field("type") String category,
            @Field("page") String page
    );

    /**
     * Sends only the id and token pair; no tag, type or page key is sent.
     */
    @FormUrlEncoded
    @POST("quiz/upcoming_quiz")
    Call<ItemListResponse> getUpcomingQuiz(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * quiz_id comes first in the body. The reply converts to the imported app.quiz3.QuizResponse,
     * the same class that addUserQuizScore returns.
     */
    @FormUrlEncoded
    @POST("quiz/check_user_quiz_score")
    Call<QuizResponse> checkQuizUserScore(
            @Field("quiz_id") String quizId,
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * Sends the same three keys as checkQuizUserScore, in the same order, and converts to
     * QuestionListResponse.
     */
    @FormUrlEncoded
    @POST("quiz/play_quiz_question")
    Call<QuestionListResponse> playQuizQuestion(
            @Field("quiz_id") String quizId,
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * Sends the id and token pair plus quiz_id, and converts to QuizDetailResponse.
     */
    @FormUrlEncoded
    @POST("quiz/quiz_intersted_user")
    Call<QuizDetailResponse> getQuizInterestedUsers(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("quiz_id") String quizId
    );

    /**
     * The reply converts to FollowerListResponse. A null search omits the key, while page is a
     * String.
     */
    @FormUrlEncoded
    @POST("quiz/challenge_quiz")
    Call<FollowerListResponse> challengeQuiz(
            @Field("user_id") String userId,
            @Field("quiz_id") String quizId,
            @Field("search") String search,
            @Field("page") String page,
            @Field("account_token") String accountToken
    );

    /**
     * page is a String, and the reply converts to ContestResponse.
     */
    @FormUrlEncoded
    @POST("quiz/leaderboard_list")
    Call<ContestResponse> getLeaderboard(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("quiz_id") String quizId,
            @Field("page") String page
    );

    /**
     * tags and type come before the id and token pair. The key here is tags, plural, unlike the
     * tag key used by getLiveQuiz and getPastQuiz.
     */
    @FormUrlEncoded
    @POST("quiz/quiz_list")
    Call<ItemListResponse> getQuizList(
            @Field("tags") String tags,
            @Field("type") String type,
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") String page
    );

    /**
     * Returns app.quiz.list.QuizResponse written in full, a different class from the imported
     * app.quiz3.QuizResponse, so changing that import does not change this method's type.
     */
    @FormUrlEncoded
    @POST("quiz/quiz_details")
    Call<app.quiz.list.QuizResponse> getQuizDetails(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("quiz_id") String quizId
    );

    /**
     * status is sent under interst_status, and the reply converts to ItemListResponse like the
     * quiz lists.
     */
    @FormUrlEncoded
    @POST("quiz/add_remove_quiz_intrest")
    Call<ItemListResponse> addRemoveQuizInterest(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("quiz_id") String quizId,
            @Field("interst_status") String status
    );

    /**
     * Returns a third QuizResponse class, app.quiz2.QuizResponse, which is fully qualified to
     * avoid the same name clash as getQuizDetails.
     */
    @FormUrlEncoded
    @POST("quiz/get_user_game_screen")
    Call<app.quiz2.QuizResponse> getUserGameScreen(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * Pages through the played quizzes with a String page and uses the same reply class as the
     * other quiz lists.
     */
    @FormUrlEncoded
    @POST("quiz/get_user_played_quiz")
    Call<ItemListResponse> getUserPlayedQuizzes(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") String page
    );

    /**
     * The reply converts to the imported app.api.challenge.ChallengeResponse, which
     * answerChallenge and getChallengeDetails share.
     */
    @FormUrlEncoded
    @POST("quiz/ReminderForChallenge")
    Call<ChallengeResponse> getReminderForChallenge(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("challenge_id") String challengeId
    );

    /**
     * The reply is the imported f.h.c.notification.NotificationResponse, not the
     * app.model.notification class that sendMessage returns.
     */
    @FormUrlEncoded
    @POST("misc/get_notifications")
    Call<NotificationResponse> getNotifications(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") String page
    );

    /**
     * One of three multipart methods on fandom/save_post. Each element of medias becomes its own
     * part, and an empty list adds none. A null thumb or a null String part is skipped rather than
     * sent empty.
     */
    @Multipart
    @POST("fandom/save_post")
    Call<StatusResponse> savePostWithMedia(
            @Part("user_id") String userId,
            @Part("category") String category,
            @Part("description") String description,
            @Part("tags") String tags,
            @Part("type") String type,
            @Part("post_id") String postId,
            @Part("account_token") String accountToken,
            @Part("existing_images") String existing_images,
            @Part("match_id") String matchId,
            @Part("title") String title,
            @Part("link_id") String linkId,
            @Part List<MultipartBody.Part> medias,
            @Part MultipartBody.Part thumb
    );

    /**
     * The poll variant on the same path. It has exactly two option parts, options_a and options_b,
     * so a third option would need another parameter. thumb and media are unnamed parts built by
     * the caller.
     */
    @Multipart
    @POST("fandom/save_post")
    Call<StatusResponse> savePollPost(
            @Part("user_id") String userId,
            @Part("account_token") String accountToken,
            @Part("tags") String tags,
            @Part("type") String type,
            @Part("poll") String pollId,
            @Part("question") String question,
            @Part("options_a") String optionA,
            @Part("options_b") String optionB,
            @Part("end_date") String endDate,
            @Part MultipartBody.Part thumb,
            @Part MultipartBody.Part media
    );

    /**
     * The challenge variant on the same path, sending challenge_id and quiz_id. Besides the id and
     * token pair, type and tags are the only named parts that all three save_post variants send.
     */
    @Multipart
    @POST("fandom/save_post")
    Call<StatusResponse> saveChallengePost(
            @Part("user_id") String userId,
            @Part("account_token") String accountToken,
            @Part("type") String type,
            @Part("challenge_id") String challengeId,
            @Part("quiz_id") String quizId,
            @Part("category") String category,
            @Part("description") String description,
            @Part("tags") String tags,
            @Part MultipartBody.Part media
    );

    /**
     * selected_option carries the chosen option, and the reply converts to PollResponse.
     */
    @FormUrlEncoded
    @POST("poll/add_poll_option")
    Call<PollResponse> addPollOption(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("poll_id") String pollId,
            @Field("selected_option") String selectedOption
    );

    /**
     * article_id and type select the target. user_id comes first in the body and account_token
     * last.
     */
    @FormUrlEncoded
    @POST("fandom/add_like")
    Call<LikeResponse> addLike(
            @Field("user_id") String userId,
            @Field("article_id") String articleId,
            @Field("type") String type,
            @Field("account_token") String accountToken
    );

    /**
     * Sends no user_id, only post_id, page and account_token, and converts to UsersResponse.
     */
    @FormUrlEncoded
    @POST("fandom/article_likes")
    Call<UsersResponse> getArticleLikes(
            @Field("post_id") String postId,
            @Field("page") String page,
            @Field("account_token") String accountToken
    );

    /**
     * type and status travel with following_id, and the reply converts to ProfileResponse.
     */
    @FormUrlEncoded
    @POST("ixnolio/add_following")
    Call<ProfileResponse> addFollowing(
            @Field("user_id") String userId,
            @Field("following_id") String followingId,
            @Field("account_token") String accountToken,
            @Field("type") String type,
            @Field("status") String status
    );

    /**
     * This shares ixnolio/get_followings with getFollowingsBySearch, which adds a search field.
     * This variant never sends search.
     */
    @FormUrlEncoded
    @POST("ixnolio/get_followings")
    Call<PagedUsersResponse> getFollowings(
            @Field("user_id") String userId,
            @Field("type") String type,
            @Field("page") String page,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId
    );

    /**
     * Shares fandom/get_posts with getPostsByCategory. This form adds user_posts and type, so the
     * two bodies differ only by those keys.
     */
    @FormUrlEncoded
    @POST("fandom/get_posts")
    Call<PostListResponse> getUserPosts(
            @Field("user_id") String userId,
            @Field("user_posts") String userPosts,
            @Field("page") String page,
            @Field("account_token") String accountToken,
            @Field("type") String type,
            @Field("category") String category
    );

    /**
     * The user_posts and type keys are absent from this body entirely, not sent empty.
     */
    @FormUrlEncoded
    @POST("fandom/get_posts")
    Call<PostListResponse> getPostsByCategory(
            @Field("user_id") String userId,
            @Field("page") String page,
            @Field("account_token") String accountToken,
            @Field("category") String category
    );

    /**
     * Passing null for comment_id or comment_order drops that key, while an empty string sends the
     * key with no value.
     */
    @FormUrlEncoded
    @POST("fandom/get_post_comments")
    Call<CommentListResponse> getPostComments(
            @Field("user_id") String userId,
            @Field("article_id") String articleId,
            @Field("type") String type,
            @Field("page") String page,
            @Field("account_token") String accountToken,
            @Field("comment_id") String comment_id,
            @Field("comment_order") String comment_order
    );

    /**
     * The name argument goes out first, under sender_name, and tags is the last field. The reply
     * converts to CommentStatsResponse, the same class that removeComment returns.
     */
    @FormUrlEncoded
    @POST("fandom/add_comment")
    Call<CommentStatsResponse> addComment(
            @Field("sender_name") String name,
            @Field("article_id") String articleId,
            @Field("comment") String comment,
            @Field("type") String type,
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("tags") String tags
    );

    /**
     * Returns app.model.response.ApiResponse spelled in full, a different class from the
     * ApiResponse in this package that most account calls use.
     */
    @FormUrlEncoded
    @POST("fandom/remove_article")
    Call<app.model.response.ApiResponse> removeArticle(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("article_id") String articleId
    );

    /**
     * link_url is URL-encoded into the form body, so characters such as & and = inside the link
     * reach the server as part of the value.
     */
    @FormUrlEncoded
    @POST("fandom/get_link_data")
    Call<LinkPreviewResponse> getFandomLinkData(
            @Field("user_id") String userId,
            @Field("link_url") String linkUrl,
            @Field("account_token") String accountToken
    );

    /**
     * article_id identifies the post, and the reply converts to WhatsUpResponse.
     */
    @FormUrlEncoded
    @POST("fandom/update_whatsup_count")
    Call<WhatsUpResponse> updateWhatsupCount(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("article_id") String articleId
    );

    /**
     * Sends the same three keys as updateWhatsupCount but converts to CountResponse.
     */
    @FormUrlEncoded
    @POST("fandom/view_video")
    Call<CountResponse> viewVideo(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("article_id") String articleId
    );

    /**
     * Sends a page field next to the id and token pair and converts to BundleValidation.
     */
    @FormUrlEncoded
    @POST("misc/app_version_code")
    Call<BundleValidation> getAppVersionCode(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") String page
    );

    /**
     * page is an int here and is written as its decimal string, whereas the other post feeds take
     * a String page.
     */
    @FormUrlEncoded
    @POST("fandom/get_video_posts")
    Call<PostListResponse> getVideoPosts(
            @Field("user_id") String userId,
            @Field("page") int page,
            @Field("account_token") String accountToken
    );

    /**
     * comment_id is sent alongside article_id, and a null comment_id drops it from the body.
     */
    @FormUrlEncoded
    @POST("fandom/get_posts_details")
    Call<PostResponse> getPostDetails(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("article_id") String articleId,
            @Field("comment_id") String commentId
    );

    /**
     * The profile, comment and article report calls all send a message field and differ only in
     * the target key: profile_id, comment_id or article_id.
     */
    @FormUrlEncoded
    @POST("fandom/profile_report_spam")
    Call<StatusResponse> reportProfileSpam(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId,
            @Field("message") String message
    );

    /**
     * Needs both comment_id and article_id, and converts to CommentStatsResponse like addComment.
     */
    @FormUrlEncoded
    @POST("fandom/remove_comment")
    Call<CommentStatsResponse> removeComment(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("comment_id") String commentId,
            @Field("article_id") String articleId
    );

    /**
     * Sends the same four keys as removeComment to a different path and converts to
     * app.model.response.ApiResponse.
     */
    @FormUrlEncoded
    @POST("fandom/remove_comment_tag")
    Call<app.model.response.ApiResponse> removeCommentTag(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("comment_id") String commentId,
            @Field("article_id") String articleId
    );

    /**
     * Targets comment_id with the shared message field, and the reply converts to
     * app.status.StatusResponse.
     */
    @FormUrlEncoded
    @POST("fandom/comment_report_spam")
    Call<StatusResponse> reportCommentSpam(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("comment_id") String commentId,
            @Field("message") String message
    );

    /**
     * Targets article_id with the same message field.
     */
    @FormUrlEncoded
    @POST("fandom/article_report_spam")
    Call<StatusResponse> reportArticleSpam(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("article_id") String articleId,
            @Field("message") String message
    );

    /**
     * The reply converts to app.model.notification.NotificationResponse, named in full because the
     * imported NotificationResponse is a different class.
     */
    @FormUrlEncoded
    @POST("ixnolio/send_message")
    Call<app.model.notification.NotificationResponse> sendMessage(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId,
            @Field("content") String content
    );

    /**
     * profile_id and a String page select the chat and its page, and the reply converts to
     * MessageResponse.
     */
    @FormUrlEncoded
    @POST("ixnolio/fetch_messages_chat")
    Call<MessageResponse> fetchMessagesChat(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId,
            @Field("page") String page
    );

    /**
     * Adds last_id to the fetchMessagesChat fields. Both methods convert to MessageResponse.
     */
    @FormUrlEncoded
    @POST("ixnolio/fetch_messages_chat_latest")
    Call<MessageResponse> fetchChatLatest(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId,
            @Field("last_id") String lastId,
            @Field("page") String page
    );

    /**
     * A null search drops the key, while an empty string sends search with no value.
     */
    @FormUrlEncoded
    @POST("ixnolio/get_all_intrest")
    Call<FollowingResponse> getAllInterests(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("search") String search,
            @Field("profile_id") String profileId
    );

    /**
     * Sends only the id, token and page, and converts to ConversationList rather than
     * MessageResponse.
     */
    @FormUrlEncoded
    @POST("ixnolio/get_message")
    Call<ConversationList> getMessages(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("page") String page
    );

    /**
     * getTopAllFansRank and getTopFans send identical keys in identical order and both convert to
     * FollowerList, so only their paths differ.
     */
    @FormUrlEncoded
    @POST("community/top_all_fans_rank")
    Call<FollowerList> getTopAllFansRank(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId,
            @Field("search") String search,
            @Field("page") String page
    );

    /**
     * Only the path differs from getTopAllFansRank.
     */
    @FormUrlEncoded
    @POST("community/top_fans")
    Call<FollowerList> getTopFans(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("profile_id") String profileId,
            @Field("search") String search,
            @Field("page") String page
    );

    /**
     * profile_id comes before account_token here, and the reply converts to
     * app.status.StatusResponse.
     */
    @FormUrlEncoded
    @POST("history/save_history")
    Call<StatusResponse> saveHistory(
            @Field("user_id") String userId,
            @Field("profile_id") String profileId,
            @Field("account_token") String accountToken
    );

    /**
     * Sends only the id and token pair, and the reply converts to f.h.c.user.UserResponse.
     */
    @FormUrlEncoded
    @POST("history/fetch_history")
    Call<UserResponse> fetchHistory(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken
    );

    /**
     * The argument named package_name goes out under the key signature, and responsedata goes out
     * under response_data.
     */
    @FormUrlEncoded
    @POST("entityapi/verify_inapp")
    Call<VerifyInAppResponseModel> verifyInApp(
            @Field("user_id") String userId,
            @Field("account_token") String accountToken,
            @Field("signature") String package_name,
            @Field("response_data") String responsedata
    );

    /**
     * Sends profile_id, category, page and type, and converts to PostListResponse like the post
     * feeds.
     */
    @FormUrlEncoded
    @POST("ixnolio/get_fan_stories")
    Call<PostListResponse> getSeldeTia(
            @Field("user_id") String userId,
            @Field("profile_id") String profileId,
            @Field("category") String category,
            @Field("page") String page,
            @Field("type") String type,
            @Field("account_token") String accountToken
    );

    /**
     * score and question_info are Strings, so the caller must format any number or structured
     * answer data before making the call.
     */
    @FormUrlEncoded
    @POST("quiz/add_user_quiz_score")
    Call<QuizResponse> addUserQuizScore(
            @Field("quiz_id") String quiz_id,
            @Field("user_id") String user_id,
            @Field("score") String score,
            @Field("account_token") String account_token,
            @Field("question_info") String questionInfo
    );

    /**
     * Sends only the id and token pair and converts to OfferResponse.
     */
    @FormUrlEncoded
    @POST("account/get_refer_offer")
    Call<OfferResponse> getReferOffer(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token
    );

    /**
     * lat and lon are Strings sent under the keys lat and long, and the caller chooses their
     * format. For example, 12.5 and 77.25 go out as lat=12.5&long=77.25.
     */
    @FormUrlEncoded
    @POST("account/add_user_location")
    Call<NearByResponse> addUserLocation(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("lat") String lat,
            @Field("long") String lon
    );

    /**
     * Uses the same lat and long keys as addUserLocation plus a String page. Both methods convert
     * to NearByResponse.
     */
    @FormUrlEncoded
    @POST("account/get_near_user")
    Call<NearByResponse> getNearUsers(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("lat") String lat,
            @Field("long") String lon,
            @Field("page") String page
    );

    /**
     * The date argument goes out under dob, and the reply converts to PlayerListResponse.
     */
    @FormUrlEncoded
    @POST("account/get_players_by_birthday")
    Call<PlayerListResponse> getPlayersByBirthday(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("dob") String date
    );

    /**
     * Sends only favorite_sport and device_token, with no user_id or account_token, and converts
     * to ProfileResponse.
     */
    @FormUrlEncoded
    @POST("account/create_guest_user")
    Call<ProfileResponse> createGuestUser(
            @Field("favorite_sport") String sport,
            @Field("device_token") String token
    );

    /**
     * Uses the same favorite_sport key as createGuestUser, this time together with the id and
     * token pair.
     */
    @FormUrlEncoded
    @POST("account/choose_fav_sports")
    Call<ProfileResponse> chooseFavSports(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("favorite_sport") String sport
    );

    /**
     * search sits between type and page in the body; apart from that key, the fields match
     * getFollowings.
     */
    @FormUrlEncoded
    @POST("ixnolio/get_followings")
    Call<PagedUsersResponse> getFollowingsBySearch(
            @Field("user_id") String user_id,
            @Field("type") String type,
            @Field("search") String search,
            @Field("page") String page,
            @Field("account_token") String account_token,
            @Field("profile_id") String profileId
    );

    /**
     * Sends no id and token pair. A null profilePic or fbId drops that key from the body.
     */
    @FormUrlEncoded
    @POST("login/auth_with_social")
    Call<ProfileResponse> loginWithSocial(
            @Field("email") String email,
            @Field("name") String name,
            @Field("fb_id") String fbId,
            @Field("profile_pic") String profilePic,
            @Field("device_token") String token
    );

    /**
     * description travels with article_id, and the reply converts to app.status.StatusResponse.
     */
    @FormUrlEncoded
    @POST("fandom/re_share_post")
    Call<StatusResponse> reShareArticle(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("article_id") String articleId,
            @Field("description") String description
    );

    /**
     * The top leagues, top players and top teams calls send identical keys and all convert to
     * LeagueResponse, so only their paths differ.
     */
    @FormUrlEncoded
    @POST("misc/get_top_leagues")
    Call<LeagueResponse> getTopLeagues(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("search") String search,
            @Field("page") String page
    );

    /**
     * Sends the same fields as getTopLeagues, to misc/get_top_player.
     */
    @FormUrlEncoded
    @POST("misc/get_top_player")
    Call<LeagueResponse> getTopPlayers(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("search") String search,
            @Field("page") String page
    );

    /**
     * Sends the same fields again, to misc/get_top_team.
     */
    @FormUrlEncoded
    @POST("misc/get_top_team")
    Call<LeagueResponse> getTopTeams(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("search") String search,
            @Field("page") String page
    );

    /**
     * type and profile_id come before search and page, and the reply converts to
     * PagedUsersResponse like getFollowings.
     */
    @FormUrlEncoded
    @POST("ixnolio/get_intrest")
    Call<PagedUsersResponse> getInterests(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("type") String type,
            @Field("profile_id") String profileId,
            @Field("search") String search,
            @Field("page") String page
    );

    /**
     * blockUser and unblockUser send the same three keys, including block_user_id, and differ only
     * by path.
     */
    @FormUrlEncoded
    @POST("account/block_user")
    Call<StatusResponse> blockUser(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("block_user_id") String blockUserId
    );

    /**
     * Sends the same keys as blockUser, and the reply also converts to app.status.StatusResponse.
     */
    @FormUrlEncoded
    @POST("account/unblock_user")
    Call<StatusResponse> unblockUser(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("block_user_id") String blockUserId
    );

    /**
     * page comes before account_token here, and the reply converts to PagedUsersResponse.
     */
    @FormUrlEncoded
    @POST("account/block_user_list")
    Call<PagedUsersResponse> getBlockedUsers(
            @Field("user_id") String user_id,
            @Field("page") String page,
            @Field("account_token") String account_token
    );

    /**
     * action is sent exactly as the caller gives it; this interface fixes no set of values for it.
     */
    @FormUrlEncoded
    @POST("account/delete_account")
    Call<ApiResponse> deleteAccount(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("password") String password,
            @Field("action") String action
    );

    /**
     * gender and keywords travel with the id and token pair, and the reply converts to
     * UserListResponse.
     */
    @FormUrlEncoded
    @POST("misc/search_api")
    Call<UserListResponse> searchApi(
            @Field("user_id") String user_id,
            @Field("gender") String gender,
            @Field("keywords") String keywords,
            @Field("account_token") String account_token
    );

    /**
     * Sends only the id and token pair, and the reply converts to the shared ApiResponse class.
     */
    @FormUrlEncoded
    @POST("account/getGooglePlacesAPIkey")
    Call<ApiResponse> getGooglePlacesKey(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token
    );

    /**
     * score and question_info are Strings, as in addUserQuizScore, but here they are keyed by
     * challenge_id instead of quiz_id.
     */
    @FormUrlEncoded
    @POST("quiz/challenge_answer")
    Call<ChallengeResponse> answerChallenge(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("challenge_id") String challengeId,
            @Field("score") String score,
            @Field("question_info") String questionInfo
    );

    /**
     * challenge_id alone selects the challenge, and the reply uses the same class as
     * answerChallenge.
     */
    @FormUrlEncoded
    @POST("quiz/challenge_details")
    Call<ChallengeResponse> getChallengeDetails(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("challenge_id") String challengeId
    );

    /**
     * Received challenges convert to ChallengeListResponse, while sent ones convert to
     * app.quiz.challenge.ChallengeResponse, so the two lists parse into different classes.
     */
    @FormUrlEncoded
    @POST("quiz/challenge_received")
    Call<ChallengeListResponse> getChallengeReceived(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("page") String page
    );

    /**
     * Named in full because the imported ChallengeResponse is app.api.challenge.ChallengeResponse.
     */
    @FormUrlEncoded
    @POST("quiz/challenge_sent")
    Call<app.quiz.challenge.ChallengeResponse> getChallengeSentList(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("page") String page
    );

    /**
     * status carries the decision for challenge_id; this interface fixes no set of accepted values
     * for it.
     */
    @FormUrlEncoded
    @POST("quiz/accepct_reject_fan_chalange")
    Call<StatusResponse> acceptRejectChallenge(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("challenge_id") String challengeId,
            @Field("status") String status
    );

    /**
     * Two user keys go out: user_id takes the first argument, and account_id takes the last one,
     * named userId. For user_id 7 and userId 9, the body has user_id=7 and account_id=9.
     */
    @FormUrlEncoded
    @POST("matches/get_match_predictions")
    Call<FantasyResponseModel> getMatchPredictions(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("match_id") String matchId,
            @Field("account_id") String userId
    );

    /**
     * strPage goes out as page, and the reply converts to CouponResponse.
     */
    @FormUrlEncoded
    @POST("account/getAllofferList")
    Call<CouponResponse> getOfferList(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("page") String strPage
    );

    /**
     * redeemOfferRefer and redeemOfferCoin send the same offer_id field and differ only by path.
     */
    @FormUrlEncoded
    @POST("account/redeemOfferRefer")
    Call<StatusResponse> redeemOfferRefer(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("offer_id") String strOfferId
    );

    /**
     * strPage goes out as page, and the reply converts to ReferralResponse.
     */
    @FormUrlEncoded
    @POST("account/get_user_referral")
    Call<ReferralResponse> getUserReferral(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("page") String strPage
    );

    /**
     * Sends the same fields as redeemOfferRefer, to account/redeemOfferCoin.
     */
    @FormUrlEncoded
    @POST("account/redeemOfferCoin")
    Call<StatusResponse> redeemOfferCoin(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("offer_id") String strOfferId
    );

    /**
     * coin is a String, so the caller formats the amount; an amount of 50 goes out as coin=50.
     */
    @FormUrlEncoded
    @POST("account/add_user_coin")
    Call<StatusResponse> addUserCoin(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("coin") String coin
    );

    /**
     * order_for is sent after page, and a null order_for leaves the key out.
     */
    @FormUrlEncoded
    @POST("account/get_coin_offer")
    Call<RewardResponse> getCoinOffer(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("page") String page,
            @Field("order_for") String order_for
    );

    /**
     * The argument named strSearch goes out under profile_id. Any of community_id, user_type,
     * following_id_required or username that is null is dropped, so passing null for all but one
     * sends only that one besides the id and token pair.
     */
    @FormUrlEncoded
    @POST("account/fetch_user")
    Call<ProfileResponse> fetchUser(
            @Field("user_id") String user_id,
            @Field("community_id") String community_id,
            @Field("user_type") String user_type,
            @Field("profile_id") String strSearch,
            @Field("account_token") String account_token,
            @Field("following_id_required") String following_id_required,
            @Field("username") String username
    );

    /**
     * The old_password argument goes out under password, and new_password goes out under
     * new_password.
     */
    @FormUrlEncoded
    @POST("account/update_password")
    Call<ApiResponse> updatePassword(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("password") String old_password,
            @Field("new_password") String new_password
    );

    /**
     * Converts to SimpleResponse from app.common, the only method in this interface that uses it.
     */
    @FormUrlEncoded
    @POST("quiz/challenge_Fan")
    Call<SimpleResponse> challengeFan(
            @Field("user_id") String user_id,
            @Field("quiz_id") String quiz_id,
            @Field("profile_id") String profile_id,
            @Field("account_token") String account_token
    );

    /**
     * As with logout, the reply converts to PostListResponse.
     */
    @FormUrlEncoded
    @POST("account/verify_email")
    Call<PostListResponse> verifyEmail(
            @Field("user_id") String user_id,
            @Field("account_token") String account_token,
            @Field("email") String email
    );

}
