package com.talmeza.shared.data.repository

val SharedUserManagementMemoryCache = UserManagementMemoryCache()
