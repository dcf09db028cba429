package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;

/** Screens of the mine area against the backend stand-in (the helpers are AppTestBase's). */
public abstract class MineTestBase extends AppTestBase {
}
