/*
 * Checks the endpoint URLs for this flavour, that the Retrofit instances are built once and
 * reused, and VersionComparator's numeric ordering.
 */
package app.network

import app.config.BuildSwitches
import com.dreamlin.data_core.share.CoreMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiEndpointsTest {
    @Test
    fun oppoFlavourUrls() {
        assertEquals("file:////android_asset/web/sg", ApiEndpoints.offlineBaseUrl)
        assertEquals("https://group5.backend.example/sgqqcy", ApiEndpoints.remoteBaseUrl)
        // The API Retrofit's base is the remote base with a slash appended.
        assertEquals("https://group5.backend.example/sgqqcy/", ApiEndpoints.apiRetrofit.baseUrl().toString())
        // Two reads give the same instance, so it is built once.
        assertSame(ApiEndpoints.apiRetrofit, ApiEndpoints.apiRetrofit)
    }

    @Test
    fun shuaRetrofitKeepsTheEnvironmentOfFirstUse() {
        CoreMMKV.mmkv.encode(BuildSwitches.TEST_ENVIRONMENT, true)
        // The shua Retrofit is built on first read with the test-environment flag on, and turning
        // the flag off afterwards leaves its base URL unchanged.
        assertEquals("http://bp-api.staging.example/shua-ddnc4/", ApiEndpoints.shuaRetrofit.baseUrl().toString())
        CoreMMKV.mmkv.encode(BuildSwitches.TEST_ENVIRONMENT, false)
        assertEquals("http://bp-api.staging.example/shua-ddnc4/", ApiEndpoints.shuaRetrofit.baseUrl().toString())
    }

    @Test
    fun versionsCompareByNumericParts() {
        // Parts compare as numbers, not text: 5 is below 10, and in "1.1" against "1.0.9" the
        // second part decides before the third is looked at.
        assertEquals(-1, VersionComparator.compare("1.0.5", "1.0.10"))
        assertEquals(0, VersionComparator.compare("1.0", "1.0.0"))
        assertEquals(1, VersionComparator.compare("1.1", "1.0.9"))
    }
}
