package com.zalralia.manavsadhna.utils

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.databinding.BindingAdapter
import com.zalralia.manavsadhna.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object CommonUtils {

    /**
     * "en" shows English names; screens read it again from LANGUAGE before they show a name.
     */
    var language: String = "en"

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun checkLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    fun checkBluetoothEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return manager.adapter?.isEnabled == true
    }

    /**
     * Rewrites a date from one pattern to another, e.g. "2025-04-01 10:30:00" from
     * "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy" gives "01/04/2025". A date that doesn't match is
     * returned as it is.
     */
    fun changeDateTimeFormat(date: String, from: String, to: String): String {
        return try {
            SimpleDateFormat(to, Locale.US).format(SimpleDateFormat(from, Locale.US).parse(date)!!)
        } catch (e: ParseException) {
            date
        }
    }

    fun getPaymentModeLanguage(context: Context, paymentMode: String): String = when (paymentMode) {
        "cash" -> context.getString(R.string.str_payment_mode_cash)
        "online" -> context.getString(R.string.str_payment_mode_online)
        else -> paymentMode
    }

    fun getPaymentStatusLanguage(context: Context, paymentStatus: String): String =
        when (paymentStatus) {
            "complete" -> context.getString(R.string.str_payment_status_complete)
            "pending" -> context.getString(R.string.str_payment_status_pending)
            "partial" -> context.getString(R.string.str_payment_status_partial)
            else -> paymentStatus
        }

    /**
     * Complete is green and partial orange; a pending payment is blue when it is to be paid
     * online and red when cash is owed.
     */
    fun getPaymentStatusColor(context: Context, paymentStatus: String, paymentMode: String): Int {
        val color = when {
            paymentStatus == "complete" -> R.color.payment_complete
            paymentStatus == "partial" -> R.color.payment_partial
            paymentMode == "online" -> R.color.payment_online
            else -> R.color.payment_pending
        }
        return ContextCompat.getColor(context, color)
    }

    /**
     * The receipt is printed in Gujarati whatever the app's language.
     */
    fun getPaymentModePrint(paymentMode: String): String = when (paymentMode) {
        "cash" -> "રોકડ"
        "online" -> "ઓનલાઇન"
        else -> paymentMode
    }

    fun getPaymentStatusPrint(paymentStatus: String): String = when (paymentStatus) {
        "complete" -> "પૂર્ણ"
        "pending" -> "બાકી"
        "partial" -> "આંશિક"
        else -> paymentStatus
    }

    /**
     * Shows a server date ("yyyy-MM-dd HH:mm:ss") as "dd/MM/yyyy hh:mm a"; nothing for null.
     */
    @JvmStatic
    @BindingAdapter("setDate")
    fun setDate(textView: TextView, date: String?) {
        textView.text =
            if (date == null) "" else changeDateTimeFormat(date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy hh:mm a")
    }
}
