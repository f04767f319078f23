package app.runnables

import com.draratec.torralin.splash.welcome.WelcomeActivity

/** Posted on the welcome elf once it is laid out: plays its welcome animation, [loops] more times after the first. */
class ElfPostRunnable(private val activity: WelcomeActivity, private val loops: Int) : Runnable {
    override fun run() {
        val elf = activity.binding.elfIv
        elf.setAnimation("lottie/motion_02_welcome.json")
        elf.repeatCount = loops
        elf.playAnimation()
    }
}
