package com.quasarix.otoreport;

/** A menu target with no screen of its own here: it shows its title. */
public class PriceListActivity extends PlainActivity {
}
