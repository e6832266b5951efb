/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which can be given to Retrofit.create
 * on the instance from RetrofitClient.getClient(). Each method maps to one GET request. Its path
 * is the annotation value, resolved against that base URL, and its query string is built from the
 * @Query parameters in declaration order. Every method sends username and password as its first
 * two query values, and most member-specific calls add memberUsername. Calling a method only
 * creates a Call; nothing is sent until execute() or enqueue() runs it, and Gson then parses the
 * response body into the declared Pojo type.
 */
package com.dornenia.RetrofitFiles

import com.dornenia.Pojos.Actions.AvatarPojo.AvatarPojo
import com.dornenia.Pojos.Actions.ChangeAvatar.ChangeProfileAvatarPojo
import com.dornenia.Pojos.Actions.CommentDeletePojo.CommentDeletePojo
import com.dornenia.Pojos.Actions.RozetPojo.RozetChangePojo
import com.dornenia.Pojos.Actions.WishPojo.WishPojo
import com.dornenia.Pojos.ForBlog.BlogDetailPojo.BlogDetail
import com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo.PaymentOptionsPojo
import com.dornenia.Pojos.ForPayments.PaymentPojo.PaymentPojo
import com.dornenia.Pojos.Manga.CategoryToMangaPojo.CategoryToMangaList
import com.dornenia.Pojos.Manga.FollowedMangaPojo.FollowedMangaPojo
import com.dornenia.Pojos.Manga.MangaCategoryPojo.MangaCategoryList
import com.dornenia.Pojos.Manga.MangaCommentListPojo.MangaCommentListPojo
import com.dornenia.Pojos.Manga.MangaCommentPojo.AnimeCommentPojo
import com.dornenia.Pojos.Manga.MangaCommentPojo.MangaCommentPojo
import com.dornenia.Pojos.Manga.MangaPagesPojo.MangaPagesPojo
import com.dornenia.Pojos.Manga.MangaProductProfilePojo.ProductPojo
import com.dornenia.Pojos.Manga.NewRecentlyMangaPojo.NewRecentlyManga
import com.dornenia.Pojos.Manga.PopularMangaProfile.PopularMangaProfile
import com.dornenia.Pojos.Manga.SearchPojo.SearchProductPojo
import com.dornenia.Pojos.TranslationGroup.TranslationGroupInformationPojo.TranslationGroupInformationPojo
import com.dornenia.Pojos.User.ControlLoginPojo.ControlLoginPojo
import com.dornenia.Pojos.User.LoginPojo.LoginPojo
import com.dornenia.Pojos.User.LogoutPojo.LogoutPojo
import com.dornenia.Pojos.User.Notification.AnimeFollowPojo.AnimeFollowPojo
import com.dornenia.Pojos.User.Notification.AnimeUnfollowPojo.AnimeUnfollowPojo
import com.dornenia.Pojos.User.Notification.MangaFollowPojo.MangaFollowPojo
import com.dornenia.Pojos.User.Notification.MangaNotificationOpenPojo.MangaNotificationOpenPojo
import com.dornenia.Pojos.User.Notification.MangaUnfollowPojo.MangaUnfollowPojo
import com.dornenia.Pojos.User.Notification.NotificationDeleteAll.NotificationDeleteAll
import com.dornenia.Pojos.User.Notification.NotificationDeletePojo.NotificationDeletePojo
import com.dornenia.Pojos.User.Notification.NotificationPojo.NotificationPojo
import com.dornenia.Pojos.User.ResetPasswordPojo.ResetPasswordPojo
import com.dornenia.Pojos.User.SignUpPojo.SignUpPojo
import com.dornenia.Pojos.User.VerificationCodePojo.VerificationPojo
import com.dornenia.Pojos.User.VersionPojo.VersionPojo
import com.dornenia.Pojos.news.AnimeCategoryPojo.AnimeCategoryPojo
import com.dornenia.Pojos.news.AnimeChapterCommentListPojo.AnimeChapterCommentListPojo
import com.dornenia.Pojos.news.AnimePopularPojo.AnimePopularPojo
import com.dornenia.Pojos.news.AnimeProductProfilePojo.AnimeProductProfilePojo
import com.dornenia.Pojos.news.AnimeRecentlyPojo.AnimeRecentlyPojo
import com.dornenia.Pojos.news.AnimeWatchingPojo.AnimeWatchingPojo
import com.dornenia.Pojos.news.CategoryToAnimeListPojo.CategoryToAnimeListPojo
import com.dornenia.Pojos.news.CommentDeletePojo.DeleteAnimeCommentPojo
import com.dornenia.Pojos.news.FinishMangaListPojo.FinishMangaListPojo
import com.dornenia.Pojos.news.FollowedAnimePojo.FollowedAnimePojo
import com.dornenia.Pojos.news.FreeMangaPojo.FreeMangaListPojo
import com.dornenia.Pojos.news.HomePagePojo.HomePagePojo
import com.dornenia.Pojos.news.SearchAnimePojo.SearchAnimePojo

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface IMangaService {
    /**
     * Sends the service credentials and the member's memberUsername/memberPassword pair as query
     * values. Retrofit URL-encodes each value, so a space or & inside a password stays one value
     * instead of splitting the query.
     */
    @GET("getLogin")
    fun getLogin(@Query("username") username: String,
                 @Query("password") password: String,
                 @Query("memberUsername")memberUsername:String,
                 @Query("memberPassword")memberPassword:String)
            :Call<LoginPojo>
    /**
     * Takes the same four credentials as getLogin plus token and playerID. All six are non-null
     * Strings, so the compiler rejects a null and callers must always supply a value.
     */
    @GET("isLoginControl")
    fun getLoginControl(@Query("username") username: String,
                        @Query("password") password: String,
                        @Query("memberUsername")memberUsername:String,
                        @Query("memberPassword")memberPassword:String,
                        @Query("token")token:String,
                        @Query("playerID")playerID:String)
            :Call<ControlLoginPojo>
    /**
     * avatarID goes out under the key id, and Retrofit writes the Int as decimal text, so an
     * avatar 7 becomes id=7.
     */
    @GET("UpdateUserProfileAvatar")
    fun UpdateUserAvatar(@Query("username") username: String,
                         @Query("password") password: String,
                         @Query("memberUsername")memberUsername:String,
                         @Query("id")avatarID:Int)
            :Call<ChangeProfileAvatarPojo>
    /**
     * Unlike getLogin, it sends no memberPassword, only the member's username alongside the
     * service credentials.
     */
    @GET("getCikisYap")
    fun getLogOut(@Query("username") username: String,
                  @Query("password") password: String,
                  @Query("memberUsername")memberUsername:String)
            :Call<LogoutPojo>
    /**
     * Example: with the base URL from RetrofitClient, this resolves to that base followed by
     * getHomePage?username=u&password=p. A relative path without a leading slash is appended after
     * the base URL's final slash.
     */
    @GET("getHomePage")
    fun getHomePage(@Query("username") username: String,
                    @Query("password") password: String)
            :Call<HomePagePojo>

    /**
     * chapterId goes out under the capitalised key ChapterID, the same key getMangaCommentList
     * reads with. The anime chapter calls use chapterID instead.
     */
    @GET("getMangaBolumYorumYap")
    fun setMessage(@Query("username") username: String,
                   @Query("password") password: String,
                   @Query("memberUsername")memberUsername:String,
                   @Query("ChapterID")chapterId:Int,
                   @Query("yorum")yorum:String)
            :Call<MangaCommentPojo>
    /**
     * Uses the same parameters and keys as setMessage but a different path, and parses into
     * AnimeCommentPojo rather than MangaCommentPojo.
     */
    @GET("getAnimeBolumYorumYap")
    fun setAnimeChapterComment(@Query("username") username: String,
                               @Query("password") password: String,
                               @Query("memberUsername")memberUsername:String,
                               @Query("ChapterID")chapterId:Int,
                               @Query("yorum")yorum:String)
            :Call<AnimeCommentPojo>
    /**
     * tutar is a String and ay an Int, and Retrofit sends both as text unchanged, so any
     * formatting of tutar is up to the caller.
     */
    @GET("getUyePremiumOdeme")
    fun setPaymentInformation(@Query("username") username: String,
                              @Query("password") password: String,
                              @Query("memberUsername")memberUsername:String,
                              @Query("tutar")tutar:String,
                              @Query("googleSiparisID")googleSiparisID:String,
                              @Query("ay")ay:Int)
            :Call<PaymentPojo>

    /**
     * artir and cikar are non-nullable Ints, so both keys appear in every request built from this
     * method.
     */
    @GET("RozetChange")
    fun rozetChange(@Query("username") username: String,
                  @Query("password") password: String,
                  @Query("memberUsername")memberUsername:String,
                  @Query("artir")artir:Int,
                  @Query("cikar")cikar:Int)
            :Call<RozetChangePojo>

    /**
     * Sends no memberUsername. The free-text values ad, mail, konu and mesaj are each URL-encoded
     * into the query string.
     */
    @GET("Iletisim")
    fun sendWish(@Query("username") username: String,
                 @Query("password") password: String,
                 @Query("ad")ad:String,
                 @Query("mail")mail:String,
                 @Query("konu")konu:String,
                 @Query("mesaj")mesaj:String)
            :Call<WishPojo>

    /**
     * Has the longest parameter list here, ten Strings in a row. Swapping two arguments at a call
     * site still compiles but sends each value under the wrong key.
     */
    @GET("getUyeOl")
    fun getUyeOl(@Query("username") username: String,
                 @Query("password") password: String,
                 @Query("memberUsername")memberUsername:String,
                 @Query("memberPassword")memberPassword:String,
                 @Query("confirmPassword")confirmPassword:String,
                 @Query("email")email:String,
                 @Query("soru")soru:String,
                 @Query("cevap")cevap:String,
                 @Query("ad")ad:String,
                 @Query("soyad")soyad:String)
            :Call<SignUpPojo>

    /**
     * Forwards memberNewPassword and memberConfirmNewPassword as two separate values; nothing on
     * this side compares them.
     */
    @GET("SifremiUnuttum")
    fun resetPassword(@Query("username") username: String,
                 @Query("password") password: String,
                 @Query("memberUsername")memberUsername:String,
                 @Query("cevap")cevap:String,
                 @Query("memberNewPassword")memberNewPassword:String,
                 @Query("memberConfirmNewPassword")memberConfirmNewPassword:String)
            :Call<ResetPasswordPojo>
    /**
     * Needs only memberUsername beyond the service credentials. VerificationPojo is filled only
     * after the returned Call is executed.
     */
    @GET("UyeDogrulamaKoduAl")
    fun getVerificationCode(@Query("username") username: String,
                  @Query("password") password: String,
                  @Query("memberUsername")memberUsername:String)
            :Call<VerificationPojo>

    /**
     * Sends the category under the key id. getAnimeToCategory instead uses proId and returns
     * CategoryToMangaList.
     */
    @GET("getCategoryToAnimeList")
    fun getAnimeListToCategory(@Query("username") username: String,
                               @Query("password") password: String,
                               @Query("id")id:Int)
            :Call<CategoryToAnimeListPojo>

    /**
     * Sends only the two service credentials, so the request carries no member identity.
     */
    @GET("getAnimeKategoriList")
    fun getAnimeCategoryList(@Query("username") username: String,
                             @Query("password") password: String)
            :Call<AnimeCategoryPojo>
    /**
     * The version String is sent exactly as given, so the caller chooses its format.
     */
    @GET("getVersionControl")
    fun getVersionControl(@Query("username") username: String,
                          @Query("password") password: String,
                          @Query("version")version:String)
            :Call<VersionPojo>

    /**
     * Declares BildirimID before memberUsername, so the query string carries them in that order.
     */
    @GET("getBildirimSil")
    fun deleteNotification(@Query("username") username: String,
                          @Query("password") password: String,
                          @Query("BildirimID")notificationId:Int,
                          @Query("memberUsername")memberUsername: String)
            :Call<NotificationDeletePojo>

    /**
     * Takes no notification id, unlike deleteNotification; only memberUsername scopes the request.
     */
    @GET("getTopluBildirimSil")
    fun deleteAllNotification(@Query("username") username: String,
                           @Query("password") password: String,
                           @Query("memberUsername")memberUsername: String)
            :Call<NotificationDeleteAll>


    /**
     * Uses the same keys and order as deleteNotification but a different path, and parses into
     * MangaNotificationOpenPojo.
     */
    @GET("getBildirimAc")
    fun NotificationOpen(@Query("username") username: String,
                          @Query("password") password: String,
                          @Query("BildirimID")notificationId :Int,
                          @Query("memberUsername")memberUsername: String)
            :Call<MangaNotificationOpenPojo>
    /**
     * AnimeUnfollow, MangaUnFollow, AnimeFollow and MangaFollow all send ProductID then
     * memberUsername and differ only in path and return type. Mixing them up at a call site
     * compiles but reaches the wrong endpoint.
     */
    @GET("getAnimeTakipBirak")
    fun AnimeUnfollow(@Query("username") username: String,
                           @Query("password") password: String,
                           @Query("ProductID")id :Int,
                           @Query("memberUsername")memberUsername: String)
            :Call<AnimeUnfollowPojo>
    /**
     * The manga counterpart of AnimeUnfollow: same keys, getMangaTakipBirak path,
     * MangaUnfollowPojo result.
     */
    @GET("getMangaTakipBirak")
    fun MangaUnFollow(@Query("username") username: String,
                      @Query("password") password: String,
                      @Query("ProductID")id :Int,
                      @Query("memberUsername")memberUsername: String)
            :Call<MangaUnfollowPojo>

    /**
     * Same shape as AnimeUnfollow, but the getAnimeTakipEt path and AnimeFollowPojo result.
     */
    @GET("getAnimeTakipEt")
    fun AnimeFollow(@Query("username") username: String,
                    @Query("password") password: String,
                    @Query("ProductID")id :Int,
                    @Query("memberUsername")memberUsername: String)
            :Call<AnimeFollowPojo>

    @GET("getMangaTakipEt")
    fun MangaFollow(@Query("username") username: String,
                    @Query("password") password: String,
                    @Query("ProductID")id :Int,
                    @Query("memberUsername")memberUsername: String)
            :Call<MangaFollowPojo>

    /**
     * Sends the same three keys as getLogOut but to a different path, and parses into
     * NotificationPojo.
     */
    @GET("getBildirim")
    fun getBildirim(@Query("username") username: String,
                          @Query("password") password: String,
                          @Query("memberUsername")memberUsername: String)
            :Call<NotificationPojo>



    /**
     * The path newCategoryList does not share the Kotlin method's name; only the annotation string
     * decides the request.
     */
    @GET("newCategoryList")
    fun getMangaCategoryList(@Query("username") username: String,
                             @Query("password") password: String)
            :Call<MangaCategoryList>

    /**
     * The product id goes out as proId, lowercase except for the I. The result type
     * CategoryToMangaList is also what getCategoryToMangaList returns.
     */
    @GET("getAnimeToKategoriList")
    fun getAnimeToCategory(@Query("username") username: String,
                           @Query("password") password: String,
                           @Query("proId")id:Int)
            :Call<CategoryToMangaList>

    /**
     * Sends the id as ProductID, the key the follow methods use. getProduct sends proID and
     * getMangaPages sends id for the same role.
     */
    @GET("getAnimeDetail")
    fun getAnimeDetail(@Query("username") username: String,
                         @Query("password") password: String,
                         @Query("ProductID")id:Int,
                         @Query("memberUsername")memberUsername: String)
            :Call<AnimeProductProfilePojo>

    /**
     * Sends only the service credentials and parses the reply into AnimeRecentlyPojo.
     */
    @GET("getRecentlyAnime")
    fun getRecentlyAnime(@Query("username") username: String,
                         @Query("password") password: String)
            :Call<AnimeRecentlyPojo>

    /**
     * Retrofit writes the Boolean izlenmeArtsinmi as true or false, for example
     * izlenmeArtsinmi=false. The chapter key here is the lowercase chapterID.
     */
    @GET("getAnimeChapterDetail")
    fun getAnimeChapterDetail(@Query("username") username: String,
                              @Query("password") password: String,
                              @Query("chapterID")chapterId:Int,
                              @Query("memberUsername")memberUsername: String,
                                @Query("izlenmeArtsinmi")izlenmeArtsinmi:Boolean,
                                @Query("token")token:String)
            :Call<AnimeWatchingPojo>
        /**
         * Identifies the comment by yorumID alone; no memberUsername is sent with it.
         */
        @GET("deleteAnimeBolumYorum")
        fun deleteAnimeComment(@Query("username") username: String,
                               @Query("password") password: String,
                               @Query("yorumID")commentId:Int)
                :Call<DeleteAnimeCommentPojo>
    /**
     * Sends the same three keys as getMangaFollowed but to a different path, and returns
     * FollowedAnimePojo.
     */
    @GET("TakipEdilenAnimeler")
    fun getAnimeFollowed(@Query("username") username: String,
                         @Query("password") password: String,
                         @Query("memberUsername")memberUsername: String)
            :Call<FollowedAnimePojo>

    @GET("GetMangaSearch")
    fun Search(@Query("username") username: String,
               @Query("password") password: String,
               @Query("aranan")searchName:String,
               @Query("kategoriID")categoryId:String,
               @Query("seriTurID")seriTurId:Int?,
               @Query("seriDurumu")situation: String?,
               @Query("ucretsizmi")isFree:String?)
            :Call<SearchProductPojo>

    /**
     * Sends only the service credentials and parses the reply into FinishMangaListPojo.
     */
    @GET("getFinishMangaList")
    fun FinishMangaList(@Query("username") username: String,
                    @Query("password") password: String)
            :Call<FinishMangaListPojo>
    /**
     * Sends only the service credentials and parses the reply into FreeMangaListPojo.
     */
    @GET("getFreeMangaList")
    fun FreeMangaList(@Query("username") username: String,
                        @Query("password") password: String)
            :Call<FreeMangaListPojo>

    /**
     * The range is passed through unchanged as two Ints, so startInt 0 and endInt 20 give
     * baslangic=0&bitis=20. Any interpretation of the range happens on the server.
     */
    @GET("getPopulerAnimeList")
    fun getPopularAnimeList(@Query("username") username: String,
                                 @Query("password") password: String,
                                 @Query("baslangic") startInt: Int,
                                 @Query("bitis") endInt: Int)
            :Call<AnimePopularPojo>

    /**
     * Mirrors getAnimeFollowed's keys and returns FollowedMangaPojo.
     */
    @GET("TakipEdilenMangalar")
    fun getMangaFollowed(@Query("username") username: String,
                       @Query("password") password: String,
                       @Query("memberUsername")memberUsername:String)
            :Call<FollowedMangaPojo>

    /**
     * Unlike Search, it has no optional filters; aranan and kategoriID are both required non-null
     * Strings.
     */
    @GET("GetAnimeSearch")
    fun SearchAnime(@Query("username") username: String,
               @Query("password") password: String,
               @Query("aranan")searchName:String,
               @Query("kategoriID")kategoriId:String)
            :Call<SearchAnimePojo>

    /**
     * Sends only the service credentials and parses the reply into NewRecentlyManga.
     */
    @GET("NewRecentlyManga")
    fun getRecentlyManga(@Query("username") username: String,
                         @Query("password") password: String)
            :Call<NewRecentlyManga>
    /**
     * Scoped by memberUsername only, with no id parameter.
     */
    @GET("CeviriGrubuProfile")
    fun getTranslationGroupInformation(@Query("username") username: String,
                                       @Query("password") password: String,
                                       @Query("memberUsername")memberUsername: String)
            :Call<TranslationGroupInformationPojo>
    /**
     * Reads comments with ChapterID, the same key setMessage writes with.
     */
    @GET("newMangaBolumYorumListesi")
    fun getMangaCommentList(@Query("username") username: String,
                            @Query("password") password: String,
                            @Query("ChapterID")chapterId: Int)
            :Call<MangaCommentListPojo>


    /**
     * Like deleteAnimeComment, it identifies the comment by yorumID alone, but parses into
     * CommentDeletePojo.
     */
    @GET("deleteMangaBolumYorum")
    fun deleteMangaComment(@Query("username") username: String,
                           @Query("password") password: String,
                           @Query("yorumID")commentID:Int)
            :Call<CommentDeletePojo>
    /**
     * Parses into AvatarPojo. UpdateUserAvatar separately takes an Int avatar id and sends it as
     * id.
     */
    @GET("AvatarList")
    fun getAvatarList(@Query("username") username: String,
                           @Query("password") password: String)
            :Call<AvatarPojo>

    /**
     * Uses the lowercase chapterID key, matching getAnimeChapterDetail and setting it apart from
     * the manga comment calls.
     */
    @GET("newAnimeBolumYorumListesi")
    fun getAnimeChapterCommentList(@Query("username") username: String,
                        @Query("password") password: String,
                        @Query("chapterID")chapterId:Int)
            :Call<AnimeChapterCommentListPojo>



    /**
     * Sends productId as proID, and token ahead of memberUsername in the query order.
     */
    @GET("newMangaDetail")
    fun getProduct(@Query("username") username: String,
                   @Query("password") password: String,
                   @Query("proID")productId: Int,
                   @Query("token")token:String,
                   @Query("memberUsername")memberUsername: String)
            :Call<ProductPojo>
    /**
     * Sends productId under the key id, plus the same Boolean izlenmeArtsinmi and token that
     * getAnimeChapterDetail sends.
     */
    @GET("MangaInformationPages")
    fun getMangaPages(@Query("username") username: String,
                        @Query("password") password: String,
                        @Query("id")productId: Int,
                        @Query("memberUsername")memberUsername: String,
                        @Query("izlenmeArtsinmi")izlenmeArtsinmi: Boolean,
                        @Query("token")token: String)
            :Call<MangaPagesPojo>
    /**
     * Sends only the service credentials and parses the reply into PaymentOptionsPojo.
     */
    @GET("VIPHavaleBilgisi")
    fun getHavaleInformation(@Query("username") username: String,
                             @Query("password") password: String)
            :Call<PaymentOptionsPojo>
    /**
     * okunmaArtsinmi is a Boolean that Retrofit writes as true or false in the query.
     */
    @GET("BlogDetail")
    fun getBlogDetail(@Query("username") username: String,
                      @Query("password") password: String,
                      @Query("BlogID")blogId:Int,
                      @Query("okunmaArtsinmi")okunmaArtsinmi:Boolean)
            :Call<BlogDetail>

    /**
     * Uses the same baslangic/bitis keys as getPopularAnimeList and parses into
     * PopularMangaProfile.
     */
    @GET("getPopulerMangaList")
    fun getPopularMangaList(@Query("username") username: String,
                                @Query("password") password: String,
                                @Query("baslangic") startInt: Int,
                                @Query("bitis") endInt: Int)
            :Call<PopularMangaProfile>

    /**
     * Sends categoryId under the key id and returns CategoryToMangaList, the same type
     * getAnimeToCategory returns.
     */
    @GET("getCategoryToProductList")
    fun getCategoryToMangaList(@Query("username") username: String,
                                @Query("password") password: String,
                                @Query("id")categoryId:Int)
            :Call<CategoryToMangaList>

}
