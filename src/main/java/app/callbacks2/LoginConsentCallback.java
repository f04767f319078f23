/*
 * Runs after a consent prompt on the login screen reports two booleans: whether the user agreed
 * and whether the flow came from registration. Nothing happens unless the user agreed. In that
 * case it fetches unread in-site messages, may update the login state, and then either opens the
 * welcome flow or goes home.
 */
package app.callbacks2;

import unsigned.UnitValue;

import com.draratec.torralin.common.auth.AuthManager;
import com.draratec.torralin.common.config.AppSettings;
import com.draratec.torralin.common.config.ConfigManager;
import com.draratec.torralin.common.utils.AppNavigator;
import com.draratec.torralin.common.utils.DeveloperConfig;
import com.draratec.torralin.splash.login.LoginActivity;

import kotlin.jvm.functions.Function2;

public final class LoginConsentCallback implements Function2 {

    public final LoginActivity activity;

    public LoginConsentCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final UnitValue invoke(Object obj1, Object obj2) {
        // Both arguments are unboxed directly, so a null or non-Boolean argument throws instead of
        // being read as false.
        boolean agreed = (boolean) obj1;
        boolean isFromRegister = (boolean) obj2;
        if (agreed) {
            ConfigManager.fetchUnReadInSiteMessages();
            if (AppSettings.isFirstLaunchHandled
                    && ConfigManager.isSuperAiOpen(ConfigManager.getCachedConfig())) {
                // Runs only when isFirstLaunchHandled is set and isSuperAiOpen accepts the cached
                // config.
                AuthManager.INSTANCE.updateLogin(true, false);
            }
            LoginActivity activity = this.activity;

            // Welcome is shown only for a non-registration flow with the guide skip off. The
            // activity is finished on that path but not on the home path.
            if (!isFromRegister && !DeveloperConfig.INSTANCE.getSkipLoginGuide2()) {
                AppNavigator.navigateToWelcome();
                activity.finish();
            } else {
                activity.navigateToHome();
            }
        }

        return UnitValue.INSTANCE;
    }
}
