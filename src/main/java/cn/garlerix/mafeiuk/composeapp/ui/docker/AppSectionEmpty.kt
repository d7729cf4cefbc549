package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/** Padded one-line message for a section with nothing to list. */
@Composable
fun AppSectionEmpty(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(16.dp),
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** Small spinner followed by a loading message. */
@Composable
fun AppLoadingContent(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = UnraidTheme.colors.brandPrimary, strokeWidth = 2.dp)
        Text(text = text, color = UnraidTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}
