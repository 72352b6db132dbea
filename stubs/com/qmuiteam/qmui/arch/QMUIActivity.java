/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch.QMUIActivity), which no registry serves:
 * a plain androidx AppCompatActivity, the base that BaseActivity needs.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
