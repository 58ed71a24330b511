/*
 * Coroutine tests for BarcodeScannerViewModel, built on the test scope so virtual time drives it.
 * Codes that pass validate reach validScannedQrCodes. A failing code puts its message in
 * localizedErrorMessage, which clears three seconds after the latest message.
 */
package mpos.android.designsystem.component.barcodescanner

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.*
import org.junit.Assert.*
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class BarcodeScannerViewModelTest {
    /**
     * Codes starting with "ok" pass; any other code fails with a message naming it.
     */
    private val validate: (String) -> QrCodeValidation =
        { if (it.startsWith("ok")) QrCodeValidation.Valid else QrCodeValidation.Invalid("Bad code: $it") }

    @Test fun validEmittedInvalidShowsMessageForThreeSeconds() = runTest {
        val vm = BarcodeScannerViewModel.create(validate, this)
        val codes = mutableListOf<String>()
        backgroundScope.launch { vm.validScannedQrCodes.collect { codes += it } }
        // Starts the collector before scanning, so the first emission is not missed.
        runCurrent()

        vm.onCodeScanned("ok-1")
        vm.onCodeScanned("xyz")
        runCurrent()
        assertEquals(listOf("ok-1"), codes)
        assertEquals("Bad code: xyz", vm.localizedErrorMessage.value)

        advanceTimeBy(3_000)
        // advanceTimeBy leaves tasks due exactly at the new time unrun, so runCurrent fires the
        // three-second clear.
        runCurrent()
        assertNull(vm.localizedErrorMessage.value)
    }

    @Test fun newerMessageGetsItsOwnFullThreeSeconds() = runTest {
        val vm = BarcodeScannerViewModel.create(validate, this)
        vm.onCodeScanned("first")
        advanceTimeBy(2_000)
        vm.onCodeScanned("second")
        // the first message's timer would fire here
        advanceTimeBy(2_000)
        runCurrent()
        // The first message's clear timer did not remove the newer message.
        assertEquals("Bad code: second", vm.localizedErrorMessage.value)
        advanceTimeBy(999)
        assertEquals("Bad code: second", vm.localizedErrorMessage.value)
        // The second message, shown at 2 000 ms, clears at exactly 5 000 ms, not a millisecond
        // earlier.
        advanceTimeBy(1)
        runCurrent()
        assertNull(vm.localizedErrorMessage.value)
    }
}
