/*
 * Base of the Kotlin screens that set their own content in onCreate (OrderNaviActivity binds its
 * layout after super.onCreate). initView, initModel and init therefore run from onPostCreate, once
 * the subclass's onCreate has finished. Runtime permissions are asked for in groups;
 * permissionsComplete runs with the very array that was requested once all of it is held.
 */
package com.lorrera.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseRnKtActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    private var varyPermissions: Array<String>? = null

    abstract fun initView()

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun initModel()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        initModel()
        init(savedInstanceState)
    }

    /**
     * Asks for every permission of the group that is not held yet; when all are held already,
     * permissionsComplete runs at once.
     */
    fun requestRuntimePermissions(group: Array<String>) {
        varyPermissions = group
        if (EasyPermissions.hasPermissions(this, *group)) {
            permissionsComplete(group)
            return
        }
        EasyPermissions.requestPermissions(this, "需要以下权限才能继续使用", REQUEST_CODE_PERMISSIONS, *group)
    }

    open fun permissionsComplete(permissions: Array<out String>?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        val group = varyPermissions ?: return
        if (requestCode == REQUEST_CODE_PERMISSIONS && EasyPermissions.hasPermissions(this, *group)) {
            permissionsComplete(group)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) finish()
    }

    companion object {
        private const val REQUEST_CODE_PERMISSIONS = 996
    }
}
