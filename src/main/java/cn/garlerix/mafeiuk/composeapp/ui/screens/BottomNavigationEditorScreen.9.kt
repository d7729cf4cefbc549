package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.bottom_navigation_docker_label
import melnoto.composeapp.generated.resources.ic_home_bell
import melnoto.composeapp.generated.resources.ic_home_server
import melnoto.composeapp.generated.resources.ic_nav_array
import melnoto.composeapp.generated.resources.ic_nav_docker
import melnoto.composeapp.generated.resources.ic_nav_home
import melnoto.composeapp.generated.resources.ic_nav_vms
import melnoto.composeapp.generated.resources.nav_array
import melnoto.composeapp.generated.resources.nav_home
import melnoto.composeapp.generated.resources.nav_notifications
import melnoto.composeapp.generated.resources.nav_servers
import melnoto.composeapp.generated.resources.nav_vms

// Helpers that map a bottom navigation destination to its display label and its icon resource.
@Composable
fun bottomNavigationDestinationLabel(destination: BottomNavigationDestination): String = when (destination) {
    // The when has no else branch, so it must cover every destination. Adding a destination then
    // fails compilation here and in the icon mapping until both handle it, rather than falling
    // back to a default at runtime.
    BottomNavigationDestination.HOME -> stringResource(Res.string.nav_home)
    BottomNavigationDestination.ARRAY -> stringResource(Res.string.nav_array)
    BottomNavigationDestination.DOCKER -> stringResource(Res.string.bottom_navigation_docker_label)
    BottomNavigationDestination.VMS -> stringResource(Res.string.nav_vms)
    BottomNavigationDestination.NOTIFICATIONS -> stringResource(Res.string.nav_notifications)
    BottomNavigationDestination.SERVERS -> stringResource(Res.string.nav_servers)
}

fun bottomNavigationDestinationIcon(destination: BottomNavigationDestination): DrawableResource = when (destination) {
    BottomNavigationDestination.HOME -> Res.drawable.ic_nav_home
    BottomNavigationDestination.ARRAY -> Res.drawable.ic_nav_array
    BottomNavigationDestination.DOCKER -> Res.drawable.ic_nav_docker
    BottomNavigationDestination.VMS -> Res.drawable.ic_nav_vms
    BottomNavigationDestination.NOTIFICATIONS -> Res.drawable.ic_home_bell
    BottomNavigationDestination.SERVERS -> Res.drawable.ic_home_server
}
