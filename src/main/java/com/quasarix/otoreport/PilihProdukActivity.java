package com.quasarix.otoreport;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton; its screen comes with issue 6. */
public class PilihProdukActivity extends AppCompatActivity {
}
