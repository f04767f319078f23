/*
 * Registers a fixed set of navigation routes with LRouter. registerRouter builds one RouteMeta per
 * screen and hands each to LRouter.registerRoute in the order written, while initDefinition has an
 * empty body. Both methods are static, so they need no instance and share no state. The activities
 * are named by plain strings, so the compiler never checks that a named class exists or still
 * lives in that package.
 */
package com.module.router;

import androidx.annotation.Keep;

import com.aleyn.router.LRouter;
import com.aleyn.router.core.RouteMeta;

/**
 * Maps each "/quavaro/..." route path to the fully qualified name of the activity it opens, with
 * one RouteMeta per path. Every entry passes the same empty string and 0 as its second and third
 * arguments.
 */
public final class lib_main__ModuleRouter__Registered {
  @Keep
  public static final void initDefinition() {
  }

  /**
   * Entries run in alphabetical order of the activity's full class name, not of the path, so a new
   * screen fits where its class name sorts. Each registerRoute call stands alone, and what a
   * repeated path does is decided by LRouter, not by this code.
   */
  @Keep
  public static final void registerRouter() {
    // The path string is the key callers navigate by. The last argument must match the activity's
    // package and class exactly, because a typo there is only a string and still compiles.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/EditFlashCard",
          "",
          0,
          "com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/FlashCardList",
          "",
          0,
          "com.draratec.torralin.flashcards.list.FlashCardListActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/FlashCardPreview",
          "",
          0,
          "com.draratec.torralin.flashcards.preview.FlashCardPreviewActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/FlashCardResult",
          "",
          0,
          "com.draratec.torralin.flashcards.result.FlashCardResultActivity"
        ));
    // The path says FlashCardHistory but it opens FlashCardSetActivity, so when tracing where a
    // route leads, search this list by path rather than by class name.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/FlashCardHistory",
          "",
          0,
          "com.draratec.torralin.flashcards.set.FlashCardSetActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Home",
          "",
          0,
          "com.draratec.torralin.home.HomeActivity"
        ));
    // From Campus through UpgradeRights every activity sits in the account package beneath
    // HomeActivity's package, which is why these paths appear together in the list.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Campus",
          "",
          0,
          "com.draratec.torralin.home.account.campus.CampusAmbassadorActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/DeleteAccount",
          "",
          0,
          "com.draratec.torralin.home.account.delete.DeleteAccountActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Developer",
          "",
          0,
          "com.draratec.torralin.home.account.developer.DeveloperActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/EditProfile",
          "",
          0,
          "com.draratec.torralin.home.account.edit.EditProfileActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/FavoriteSubject",
          "",
          0,
          "com.draratec.torralin.home.account.edit.subject.FavoriteSubjectActivity"
        ));
    // Insite opens InboxActivity. Because the path and class names differ, renaming either one
    // means editing this entry by hand.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Insite",
          "",
          0,
          "com.draratec.torralin.home.account.feedback.inbox.InboxActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Feedback",
          "",
          0,
          "com.draratec.torralin.home.account.feedback.list.FeedbackListActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/FeedbackReport",
          "",
          0,
          "com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Invite",
          "",
          0,
          "com.draratec.torralin.home.account.invite.InviteActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/EventRank",
          "",
          0,
          "com.draratec.torralin.home.account.rank.EventRankActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/EventRankShare",
          "",
          0,
          "com.draratec.torralin.home.account.rank.share.EventRankShareActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/SelectSchool",
          "",
          0,
          "com.draratec.torralin.home.account.school.SelectSchoolActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Settings",
          "",
          0,
          "com.draratec.torralin.home.account.setting.SettingActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Upgrade",
          "",
          0,
          "com.draratec.torralin.home.account.subscribe.UpgradeActivity"
        ));
    // This entry and the next use a different first path segment from every other route here. A
    // caller that builds paths from the shared prefix will not reach these two screens.
    LRouter.registerRoute(new RouteMeta(
          "/answerai/FreeIntroduce1",
          "",
          0,
          "com.draratec.torralin.home.account.subscribe.free.FreeIntroduce1Activity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/answerai/FreeIntroduce2",
          "",
          0,
          "com.draratec.torralin.home.account.subscribe.free.FreeIntroduce2Activity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/UpgradeRights",
          "",
          0,
          "com.draratec.torralin.home.account.subscribe.rights.UpgradeRightsActivity"
        ));
    // DeepLearning leads to AdvanceLearningActivity, another route whose path wording differs from
    // its class.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/DeepLearning",
          "",
          0,
          "com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/History",
          "",
          0,
          "com.draratec.torralin.home.ask.history.HistoryActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Voice",
          "",
          0,
          "com.draratec.torralin.home.ask.voice.VoiceConversationActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApLeaderBoard",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApChallenge",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.challenge.ApChallengeActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApChallengeClear",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApChallengeQuestion",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApChallengeResult",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.challenge.result.ApChallengeResultActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApTestUnitClear",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.clear.ApUnitClearActivity"
        ));
    // ApTest opens ApTestActivity from the list package, and the nearby ApTestUnitClear opens
    // ApUnitClearActivity. The Ap paths do not follow their class names one for one.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApTest",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.list.ApTestActivity"
        ));
    // ApTestGame opens ApQuestionActivity. Its path has no word in common with the class, so
    // renaming the activity never changes the route callers use.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApTestGame",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.question.ApQuestionActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ApTestMap",
          "",
          0,
          "com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/GameSubject",
          "",
          0,
          "com.draratec.torralin.home.hub.game.GameSubjectSelectActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/GameProcess",
          "",
          0,
          "com.draratec.torralin.home.hub.game.process.GameProcessActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Grade",
          "",
          0,
          "com.draratec.torralin.home.hub.grade.SelectGradeActivity"
        ));
    // StudyGroupCamera opens OcrActivity from the study group's camera package. Its name matches
    // neither the path nor CropActivity's orc package, so search this list by path when tracing
    // it.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/StudyGroupCamera",
          "",
          0,
          "com.draratec.torralin.home.hub.studygroup.camera.OcrActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/StudyGroupChat",
          "",
          0,
          "com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/StudyGroupEdit",
          "",
          0,
          "com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/StudyGroupList",
          "",
          0,
          "com.draratec.torralin.home.hub.studygroup.group.StudyGroupListActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Subject",
          "",
          0,
          "com.draratec.torralin.home.hub.subjects.SelectSubjectActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/MathTutor",
          "",
          0,
          "com.draratec.torralin.home.hub.tutor.MathTutorActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Crop",
          "",
          0,
          "com.draratec.torralin.home.orc.crop.CropActivity"
        ));
    // Newsletter is the only route whose activity sits outside the home, flashcards, splash and
    // web packages.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Newsletter",
          "",
          0,
          "com.draratec.torralin.reward.newsletter.NewsletterActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/AnswerAD",
          "",
          0,
          "com.draratec.torralin.splash.ad.AnswerAdActivity"
        ));
    // AnswerAD and ExternalLinks come from the same ad package but are separate routes, each with
    // its own path and class.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/ExternalLinks",
          "",
          0,
          "com.draratec.torralin.splash.ad.ExternalLinksActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Login",
          "",
          0,
          "com.draratec.torralin.splash.login.LoginActivity"
        ));
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/Welcome",
          "",
          0,
          "com.draratec.torralin.splash.welcome.WelcomeActivity"
        ));
    // WebPage is the last entry and points to WebViewActivity. A route appended after it is
    // registered last whenever registerRouter runs.
    LRouter.registerRoute(new RouteMeta(
          "/quavaro/WebPage",
          "",
          0,
          "com.draratec.torralin.web.WebViewActivity"
        ));
  }
}
