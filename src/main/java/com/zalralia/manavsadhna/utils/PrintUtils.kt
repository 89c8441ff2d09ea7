/*
 * Draws receipt sections as bitmaps and sends them to a thermal printer through the AutoReplyPrint
 * library, one raster image per row. initPrint prepares a printer handle; headerPart and
 * footerPart print directly, and footerPart ends with a feed and paper cut. tableHeaderPart,
 * createMaterialBitmap and createCalculationBitmap only return bitmaps, which the caller prints.
 * Each row is a 575-pixel-wide canvas with black text drawn on a baseline 50 pixels down, and the
 * item table splits it into columns 290, 97, 97 and 90 pixels wide so that header and item rows
 * line up. logPrinterInfo only writes printer state to the debug log.
 */
package com.zalralia.manavsadhna.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log

import androidx.core.content.res.ResourcesCompat

import com.caysn.autoreplyprint.AutoReplyPrint
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.network.response.waste.PaymentDetails
import com.zalralia.manavsadhna.utils.preferences.getString
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.LongByReference

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no state. Each call builds fresh Paint and Bitmap objects, and every printing call takes
 * the printer handle h from its caller.
 */
object PrintUtils {
    /**
     * Drops pending buffer data and resets the printer, then sets multi-byte mode and its
     * encoding, so those two settings are applied after the reset. No call's return value is
     * checked.
     */
    fun initPrint(h: Pointer) {
        AutoReplyPrint.INSTANCE.CP_Printer_ClearPrinterBuffer(h)
        AutoReplyPrint.INSTANCE.CP_Pos_ResetPrinter(h)
        AutoReplyPrint.INSTANCE.CP_Pos_SetMultiByteMode(h)
        AutoReplyPrint.INSTANCE.CP_Pos_SetMultiByteEncoding(h, 1)
    }

    /**
     * Prints the top of the receipt in this order: one feed line, the logo row, the date and
     * receipt row, the area-name row, the name row, another feed line, and two horizontal lines
     * across pixels 0 to 575. The logo decode uses !!, so a null result throws
     * NullPointerException before anything after the first feed is printed.
     */
    fun headerPart(
        context: Context, h: Pointer,
        date: String,
        receiptNo: String,
        areaName: String,
        name: String
    ) {
        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)

        val image = BitmapFactory.decodeResource(context.resources, R.drawable.app_logo)!!
        // Gives a 575x150 row with the logo 120 pixels wide, so the logo prints inside a
        // full-width strip rather than at its own size.
        val scaledImage = scaleImageToWidth(image, 120)

        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h,
            scaledImage.width,
            scaledImage.height,
            scaledImage,
            2,
            0)

        var printBitmap = headerDateReceiptPart(context, date, receiptNo)
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h, printBitmap.width, printBitmap.height, printBitmap, 2, 0)

        printBitmap = headerLabelValuePart(context, "વિસ્તારનું નામ", areaName)
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h, printBitmap.width, printBitmap.height, printBitmap, 2, 0)

        printBitmap = headerLabelValuePart(context, "નામ", name)
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h, printBitmap.width, printBitmap.height, printBitmap, 2, 0)

        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)
        AutoReplyPrint.INSTANCE.CP_Pos_PrintHorizontalLine(h, 0, 575)
        AutoReplyPrint.INSTANCE.CP_Pos_PrintHorizontalLine(h, 0, 575)
    }

    /**
     * Builds one 575x60 row from two side-by-side pieces. The date goes in a 250-wide white piece
     * at x 0, and the receipt number in a 325-wide piece placed at x 250 and drawn 10 pixels in,
     * so it starts at x 260. Since 250 + 325 is 575, the pieces fill the row exactly.
     */
    private fun headerDateReceiptPart(
        context: Context,
        date: String,
        receiptNo: String
    ): Bitmap {
        val width = 575
        val height = 60

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        val dateBitmap = Bitmap.createBitmap(250, 60, Bitmap.Config.ARGB_8888)
        val canvasDate = Canvas(dateBitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 25f
            typeface = ResourcesCompat.getFont(context, R.font.mukta_vaani_medium)
        }

        canvasDate.drawColor(Color.WHITE)
        canvasDate.drawText("તારીખ: $date", 0F, 50f, paintForText)

        val receiptNoBitmap = Bitmap.createBitmap(325, 60, Bitmap.Config.ARGB_8888)
        val canvasReceiptNo = Canvas(receiptNoBitmap)

        canvasReceiptNo.drawText("રસીદ ન.: $receiptNo", 10F, 50f, paintForText)

        canvas.drawBitmap(dateBitmap, 0f, 0f, null)
        canvas.drawBitmap(receiptNoBitmap, dateBitmap.width.toFloat(), 0f, null)
        return combinedBitmap
    }

    /**
     * Draws "label: value" as a single line in the Mukta Vaani medium font at size 25. The text is
     * not wrapped, so anything past 575 pixels is cut off at the right edge.
     */
    private fun headerLabelValuePart(
        context: Context,
        text: String,
        value: String
    ): Bitmap {
        val width = 575
        val height = 60

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 25f
            typeface = ResourcesCompat.getFont(context, R.font.mukta_vaani_medium)
        }
        canvas.drawColor(Color.WHITE)
        canvas.drawText("$text: $value", 0F, 50f, paintForText)

        return combinedBitmap
    }

    /**
     * Returns the column-title row without printing it. The titles are passed as Strings, so each
     * column helper takes its bold branch. Each x offset is the sum of the widths before it: 0,
     * 290, 387 and 484. These match createMaterialBitmap, so titles sit over their values.
     */
    fun tableHeaderPart(context: Context): Bitmap {
        val width = 575
        val height = 60

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        //WASTE Name Part
        val wasteNamePart = getNameBitmap(context, "વસ્તુનું નામ")
        canvas.drawBitmap(wasteNamePart, 0f, 0f, null)

        val wasteWeightRate = getWeightRateBitmap("કિલો")
        canvas.drawBitmap(wasteWeightRate, wasteNamePart.width.toFloat(), 0f, null)

        val wasteRate = getWeightRateBitmap("ભાવ")
        canvas.drawBitmap(
            wasteRate,
            (wasteNamePart.width + wasteWeightRate.width).toFloat(),
            0f,
            null
        )
        val wasteAmount = getAmountBitmap("રકમ")
        canvas.drawBitmap(
            wasteAmount,
            (wasteNamePart.width + wasteWeightRate.width + wasteRate.width).toFloat(),
            0f,
            null
        )
        return combinedBitmap
    }


    /**
     * Returns one item row (name, weight, rate, amount) using the same column widths and offsets
     * as tableHeaderPart. For example, weight 2.5 and rate 12.0 appear as "2.50" and "12.00",
     * while amount is printed exactly as the String it arrives as.
     */
    fun createMaterialBitmap(
        context: Context,
        text: String,
        weight: Double,
        rate: Double,
        amount: String,
    ): Bitmap {
        val width = 575
        val height = 60

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        //WASTE Name Part
        val wasteNamePart = getNameBitmap(context, text)
        canvas.drawBitmap(wasteNamePart, 0f, 0f, null)

        // A Double takes getWeightRateBitmap's Double branch. Header titles arrive as Strings and
        // take the bold branch.
        val wasteWeightRate = getWeightRateBitmap(weight)
        canvas.drawBitmap(wasteWeightRate, wasteNamePart.width.toFloat(), 0f, null)

        val wasteRate = getWeightRateBitmap(rate)
        canvas.drawBitmap(
            wasteRate,
            (wasteNamePart.width + wasteWeightRate.width).toFloat(),
            0f,
            null
        )
        val wasteAmount = getAmountBitmap(amount)
        canvas.drawBitmap(
            wasteAmount,
            (wasteNamePart.width + wasteWeightRate.width + wasteRate.width).toFloat(),
            0f,
            null
        )
        return combinedBitmap
    }

    /**
     * Returns a row with a 480-wide label and a 90-wide amount at x 480, using 570 of the 575
     * pixels. The row is 62 tall but both pieces are 60, so its bottom two pixel rows are not
     * drawn on. footerPart uses it for each payment line.
     */
    fun createCalculationBitmap(label: String, amount: String): Bitmap {
        val width = 575
        val height = 62

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        val labelBitmap = getLabelBitmap(label)
        canvas.drawBitmap(labelBitmap, 0f, 0f, null)

        val amountBitmap = getAmountBitmap(amount)
        canvas.drawBitmap(amountBitmap, labelBitmap.width.toFloat(), 0f, null)
        return combinedBitmap
    }

    /**
     * Draws a 290x60 name cell in Mukta Vaani medium at size 25, starting 10 pixels in. Only when
     * text equals the name-column title is the typeface replaced by the default bold face, so that
     * title does not use the Mukta font.
     */
    private fun getNameBitmap(context: Context, text: String): Bitmap {
        val width = 290
        val height = 60

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 25f
            typeface = ResourcesCompat.getFont(context, R.font.mukta_vaani_medium)
        }

        canvas.drawColor(Color.WHITE)
        if (text == "વસ્તુનું નામ") {
            paintForText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        }
        canvas.drawText(text, 10F, 50f, paintForText)
        return bitmap
    }

    /**
     * Takes Any so that the same cell serves both Double values and String titles. A Double is
     * formatted to two decimals. Any other value is drawn bold using its toString. The default
     * typeface at size 24 is used in both cases, and text wider than about 87 pixels after the
     * 10-pixel indent is clipped by the 97-wide bitmap.
     */
    private fun getWeightRateBitmap(text: Any): Bitmap {
        val width = 97
        val height = 60

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 24f
        }

        canvas.drawColor(Color.WHITE)
        if (text is Double) {
            val formattedText = String.format("%.2f", text)
            canvas.drawText(formattedText, 10F, 50f, paintForText)
        } else {
            paintForText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            canvas.drawText(text.toString(), 10F, 50f, paintForText)
        }

        return bitmap
    }

    /**
     * Draws a 90-wide amount cell. It is bold only when text equals the amount-column title. Other
     * text is drawn unformatted, so its wording and digit count are set by the caller.
     */
    private fun getAmountBitmap(text: String): Bitmap {
        val width = 90
        val height = 60

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 24f
        }

        canvas.drawColor(Color.WHITE)
        if (text == "રકમ") {
            paintForText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        }
        canvas.drawText(text, 10F, 50f, paintForText)
        return bitmap
    }

    /**
     * Draws a 480-wide label at size 25 in the default typeface. No Mukta font is set here.
     */
    private fun getLabelBitmap(label: String): Bitmap {
        val width = 480
        val height = 60

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 25f
        }

        canvas.drawColor(Color.WHITE)
        canvas.drawText(label, 10F, 50f, paintForText)
        return bitmap
    }

    /**
     * Draws a full 575x55 line at size 22. The baseline at 50 leaves 5 pixels below it for
     * descenders.
     */
    private fun getFullWidthLabelBitmap(label: String): Bitmap {
        val width = 575
        val height = 55

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paintForText = Paint().apply {
            color = Color.BLACK
            textSize = 22f
        }

        canvas.drawColor(Color.WHITE)
        canvas.drawText(label, 10F, 50f, paintForText)
        return bitmap
    }

    /**
     * Prints the bottom of the receipt in this order: one feed line and three horizontal lines,
     * the payment mode and status line, an optional list of payment dates, two note lines, a
     * contact line, and finally feeds and a half cut. Mode and status are mapped through
     * CommonUtils before being joined into one label.
     */
    fun footerPart(
        h: Pointer,
        paymentStatus: String,
        paymentMode: String,
        paymentDetails: ArrayList<PaymentDetails>,
    ) {
        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)
        AutoReplyPrint.INSTANCE.CP_Pos_PrintHorizontalLine(h, 0, 575)
        AutoReplyPrint.INSTANCE.CP_Pos_PrintHorizontalLine(h, 0, 575)
        AutoReplyPrint.INSTANCE.CP_Pos_PrintHorizontalLine(h, 0, 575)

        val width = 575
        val height = 60

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        val pMode = CommonUtils.getPaymentModePrint(paymentMode)
        val pStatus = CommonUtils.getPaymentStatusPrint(paymentStatus)

        val paymentModeBitmap = getLabelBitmap("ચુકવણી: $pMode ($pStatus)")
        canvas.drawBitmap(paymentModeBitmap, 0f, 0f, null)

        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h,
            combinedBitmap.width,
            combinedBitmap.height,
            combinedBitmap,
            2,
            0)

        // The date section appears only when there is at least one payment detail. Each detail
        // becomes a label and amount row whose date is reformatted from yyyy-MM-dd HH:mm:ss to
        // dd/MM/yyyy, and whose amount is printed with toString.
        if (paymentDetails.isNotEmpty()) {
            // This heading is printed from its own 480x60 bitmap, not through the 575-wide canvas
            // above.
            val paymentNoteBitmap = getLabelBitmap("ચુકવણી ની તારીખ:")
            canvas.drawBitmap(paymentNoteBitmap, 0f, 0f, null)
            AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
                h,
                paymentNoteBitmap.width,
                paymentNoteBitmap.height,
                paymentNoteBitmap,
                2,
                0)

            for (paymentDetail in paymentDetails) {
                val printBitmap = createCalculationBitmap(
                    CommonUtils.changeDateTimeFormat(
                        paymentDetail.paymentAt,
                        "yyyy-MM-dd HH:mm:ss",
                        "dd/MM/yyyy"
                    ),
                    paymentDetail.amount.toString()
                )
                AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
                    h,
                    printBitmap.width,
                    printBitmap.height,
                    printBitmap,
                    2,
                    0)
            }
        }

        var printBitmap = footerNotePart(
            "આકસ્મિક પરિસ્થિતિમાં અથવા કોઈ જરૂરિયાત પર, કૃપા કરી નીચેના",
        )
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h,
            printBitmap.width,
            printBitmap.height,
            printBitmap,
            2,
            0)

        printBitmap = footerNotePart("સંપર્કો પર સંપર્ક કરો. અમે તમારી સહાય માટે હંમેશાં ઉપલબ્ધ છીએ.")
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h,
            printBitmap.width,
            printBitmap.height,
            printBitmap,
            2,
            0)

        // Reads MOBILE_NUMBER from saved preferences, defaulting to "". When a number is stored, a
        // comma and space are appended so it leads the fixed text on the same line. When none is
        // stored, only the fixed text is printed.
        var mobile = getString("MOBILE_NUMBER", "").toString()
        if (mobile.isNotEmpty()) {
            mobile += ", "
        }
        printBitmap = footerNotePart("${mobile}90000 00000")
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h,
            printBitmap.width,
            printBitmap.height,
            printBitmap,
            2,
            0)
        // Four single-line feeds follow the contact line, then the paper is fed and half-cut,
        // which ends the receipt.
        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)
        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)
        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)
        AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(h, 1)
        AutoReplyPrint.INSTANCE.CP_Pos_FeedAndHalfCutPaper(h)
    }

    /**
     * Draws a full-width label onto a canvas of the same 575x55 size, so the result matches
     * getFullWidthLabelBitmap's output pixel for pixel.
     */
    private fun footerNotePart(label: String): Bitmap {
        val width = 575
        val height = 55

        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        val labelBitmap = getFullWidthLabelBitmap(label)
        canvas.drawBitmap(labelBitmap, 0f, 0f, null)
        return combinedBitmap
    }

    /**
     * Scales the image evenly so its width becomes w, then draws it at x 220 on a 575x150 canvas.
     * For example, a 480x360 image with w 120 gives ratio 0.25 and a 120x90 result spanning x 220
     * to 340. A taller image is clipped: 480x720 scales to 120x180 and loses its bottom 30 rows.
     * With filter false, scaling uses no bilinear filtering.
     */
    private fun scaleImageToWidth(image: Bitmap, w: Int): Bitmap {
        val paperWidth = 575
        val paperHeight = 150
        val combinedBitmap = Bitmap.createBitmap(paperWidth, paperHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        val width = image.width
        val height = image.height
        val scaleRatio = w.toFloat() / width

        val matrix = Matrix()
        matrix.postScale(scaleRatio, scaleRatio)
        val scaledBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false)

        canvas.drawBitmap(scaledBitmap, 220f, 0f, null)
        return combinedBitmap
    }

    /**
     * Builds a text report and writes it to the debug log under the tag SEWA. The firmware version
     * is read first. The && chain stops at the first query that returns false, and then nothing at
     * all is logged, not even the firmware version.
     */
    fun logPrinterInfo(h: Pointer) {
        var log = ""

        val printer_firmware_version = AutoReplyPrint.CP_Printer_GetPrinterFirmwareVersion_Helper.GetPrinterFirmwareVersion(h)
        log += printer_firmware_version + "\r\n"

        val printer_width: IntByReference = IntByReference()
        val printer_height: IntByReference = IntByReference()
        val printer_dotsPerMM: IntByReference = IntByReference()
        val printer_updatePrinterStatusTimestamp: LongByReference = LongByReference()
        val printer_errorStatus: LongByReference = LongByReference()
        val printer_infoStatus: LongByReference = LongByReference()
        val printer_updatePrinterReceivedTimestamp: LongByReference = LongByReference()
        val printer_updatePrinterPrintedTimestamp: LongByReference = LongByReference()
        val printer_receivedByteCount: IntByReference = IntByReference()
        val printer_printedPageID: IntByReference = IntByReference()
        if (AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterResolutionInfo(h, printer_width, printer_height, printer_dotsPerMM)
            && AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterStatusInfo(h, printer_errorStatus, printer_infoStatus, printer_updatePrinterStatusTimestamp)
            && AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterReceivedInfo(h, printer_receivedByteCount, printer_updatePrinterReceivedTimestamp)
            && AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterPrintedInfo(h, printer_printedPageID, printer_updatePrinterPrintedTimestamp)) {
            // Each timestamp is passed to Date, which reads the value as milliseconds since the
            // epoch.
            val updatePrinterStatusDateTime = Date(printer_updatePrinterStatusTimestamp.value)
            val updatePrinterReceivedDateTime = Date(printer_updatePrinterReceivedTimestamp.value)
            val updatePrinterPrintedDateTime = Date(printer_updatePrinterPrintedTimestamp.value)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            log += "Width: " + printer_width.value + " Height: " + printer_height.value + " DotsPerMM: " + printer_dotsPerMM.value + "\r\n"
            // Only the low 16 bits are shown, as four hex digits. For example, 0x12345 prints as
            // 0x2345.
            log += dateFormat.format(updatePrinterStatusDateTime) + (String.format(" Printer Error Status: 0x%04X\r\n", printer_errorStatus.value and 0xFFFF))
            // The battery level is queried while the report is being built and is appended after
            // the whole log text in the single Log.d call.
            val batteryLevel = AutoReplyPrint.INSTANCE.CP_Proto_QueryBatteryLevel(h, 0)
            log += dateFormat.format(updatePrinterStatusDateTime) + (String.format(" Printer Info Status: 0x%04X\r\n", printer_infoStatus.value and 0xFFFF))
            log += dateFormat.format(updatePrinterReceivedDateTime) + (String.format(" Printer Received Byte Count: %d\r\n", printer_receivedByteCount.value))
            log += dateFormat.format(updatePrinterPrintedDateTime) + (String.format(" Printer Printed Page ID: %d\r\n", printer_printedPageID.value))

            Log.d("SEWA", "Info : $log Battery : $batteryLevel")
        }
    }
}
