/*
 * Reads a country list JSON file from the app assets and turns it into flat tokens or a
 * code-to-name map. loadCountryTokens opens the asset, reads it with readStream, parses it with
 * Gson into CountryListBean and flattens each group into its initial followed by its country
 * entries. parseCountryMap keeps only tokens containing "&". loadCountryMap picks the file by
 * locale, and lookupCountry re-reads and re-parses the file on every call.
 */
package country

import android.app.Activity
import com.google.gson.Gson
import com.velderex.newlife.common.bean.CountryListBean
import app.common.LocaleUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class CountryListLoader {
    @Throws(IOException::class)
    fun readStream(inputStream: InputStream?): String? {
        // Lines are appended without separators, so line breaks are dropped. use closes the reader
        // and, through it, the stream.
        val sb = StringBuilder()
        BufferedReader(InputStreamReader(inputStream)).use { reader ->
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
        }
        return sb.toString()
    }

    fun loadCountryTokens(activity: Activity, jsonPath: String?): MutableList<String> {
        val countryList: MutableList<String> = ArrayList()
        try {
            val assetManager = activity.assets
            // A null path throws NullPointerException, which is not caught here; an IOException is
            // rethrown wrapped in RuntimeException.
            val inputStream = assetManager.open(jsonPath!!)
            val jsonStr = readStream(inputStream)
            val bean = Gson().fromJson(jsonStr!!, CountryListBean::class.java)
            for (dto in bean.countryList) {
                val initial = dto.initial
                countryList.add(initial)
                val country = dto.country
                countryList.addAll(country)
            }
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        return countryList
    }

    fun loadCountryMap(activity: Activity): MutableMap<String, String> {
        val isCn =LocaleUtils.isChinese()
        val countryList = parseCountryMap(activity, if (isCn) cnFileName else enFileName)
        return countryList
    }

    // Entries of the form "name&code" are mapped as code -> name
    fun parseCountryMap(activity: Activity, path: String?): MutableMap<String, String> {
        val countryList: MutableMap<String, String> = HashMap()
        val countries = loadCountryTokens(activity, path)
        for (country in countries) {
            if (country.contains("&")) {
                // For "Name&XX" this stores key "XX" with value "Name". Any parts after the second
                // are ignored, and a repeated code keeps the later name.
                val countryData =
                    country.split("&")
                countryList[countryData[1]] = countryData[0]
            }
        }
        return countryList
    }

    fun lookupCountry(activity: Activity, countryCode: String): String? {
        val countryList: Map<String, String> = loadCountryMap(activity)
        return countryList[countryCode]
    }

    /**
     * Declared after the methods but initialized at construction, before any method can run.
     */
    private val cnFileName = "country_list_cn.json"
    private val enFileName = "country_list_en.json"
}
