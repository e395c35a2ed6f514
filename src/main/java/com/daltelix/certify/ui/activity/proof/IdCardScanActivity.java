/*
 * Reuses the library's IdCardActivity unchanged, adding no members.
 */
package com.daltelix.certify.ui.activity.proof;

import com.sensetime.sample.common.idcard.IdCardActivity;

public class IdCardScanActivity extends IdCardActivity {

}
