/*
 * Base activity that exposes the dependency component held by ConnectApplication, casting the
 * application object on each read.
 */
package io.dortatia.connect.base.view

import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponent
import io.dortatia.connect.base.ConnectApplication

abstract class BaseActivity : AppCompatActivity() {
    protected val applicationComponent: AppComponent
        get() = (application as ConnectApplication).applicationComponent
}
