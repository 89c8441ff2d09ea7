package com.zalralia.manavsadhna

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caysn.autoreplyprint.AutoReplyPrint
import com.google.gson.Gson
import com.zalralia.manavsadhna.network.Repository
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.network.response.dashboard.Area
import com.zalralia.manavsadhna.utils.preferences.PREFERENCES_NAME
import kotlinx.coroutines.runBlocking
import org.junit.Before
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendStandIn

/**
 * Each test starts on the backend stand-in's seed data, logged in as the collector, with what the
 * dashboard leaves in the preferences (area 1 selected, language "en"), and no printer.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val preferences get() = RuntimeEnvironment.getApplication().getSharedPreferences(PREFERENCES_NAME, 0)

    @Before
    fun startBackend() {
        BackendStandIn.start(BuildConfig.API_URL)
        BackendStandIn.reset()
        val user = runBlocking { Repository.callLogin("9000000001", "secret") }.body()!!.data!!
        val area = BackendStandIn.store.area(1)!!
        preferences.edit()
            .putString("TOKEN", user.token)
            .putInt("ID", user.id)
            .putString("LANGUAGE", "en")
            .putString("MOBILE_NUMBER", user.phone)
            .putString("SELECTED_AREA", Gson().toJson(Area(area.id, area.name)))
            .commit()
        setNetwork(true)
        System.clearProperty("autoreplyprint.devices")
        AutoReplyPrint.INSTANCE.clearReceipts()
    }

    /**
     * A pickup of PET bottles (8 kg at 12.50) and cardboard (4 kg at 7.25): 129 in all, 100 paid
     * now when partial.
     */
    fun pickupRequest(
        status: String = "partial", mode: String = "cash", area: Int = 1, sister: Int = 2,
        date: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    ) = MaterialPickupRequest(
        area, sister, 129.0, 129, if (status == "partial") 100 else 0,
        arrayListOf(
            Product("8.5", "8", "1", "PET Bottles", "પેટ બોટલ", "12.50", "0"),
            Product("4", "4", "3", "Cardboard", "કાર્ડબોર્ડ", "7.25", "0")
        ),
        status, mode, "", date
    )

    /** Stores a pickup through the app's own network layer; returns its id. */
    fun recordPickup(request: MaterialPickupRequest = pickupRequest()): Int =
        runBlocking { Repository.callMaterialPurchase(request) }.body()!!.data.id

    fun setNetwork(internet: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Runs the main looper until [done] holds: answers from the backend and the printer arrive
     * from other threads.
     */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The row at [position], laid out on a phone-sized screen.
     */
    fun RecyclerView.row(position: Int): View {
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)
        )
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
