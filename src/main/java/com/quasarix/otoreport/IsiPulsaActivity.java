package com.quasarix.otoreport;

/** The product codes with flowmenu "1" open this name; it is the same screen as PilihProdukActivity. */
public class IsiPulsaActivity extends PilihProdukActivity {
}
