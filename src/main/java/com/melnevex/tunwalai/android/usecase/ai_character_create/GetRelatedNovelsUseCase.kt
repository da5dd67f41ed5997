/*
 * Returns four built-in novel entries after a short suspend, without calling any repository.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.NovelDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * UseCase: รายชื่อนิยายที่เกี่ยวข้อง (Related Novels)
 * ตอนนี้คืนข้อมูลตัวอย่างแบบคงที่
 */
class GetRelatedNovelsUseCase : UseCase<Unit, List<NovelDomain>>() {

    override suspend fun execute(parameters: Unit): List<NovelDomain> {
        return withContext(Dispatchers.IO) {
            // Suspends for 300 ms before returning. Because delay is cancellable, cancelling the
            // caller's coroutine ends the call here with a CancellationException.
            delay(300)

            // Entries differ only by id, novel_1 to novel_4. Title, the 1024 value and the null
            // arguments are identical, so only the id tells them apart.
            listOf(
                NovelDomain("novel_1", "ชื่อเรื่องนิยายความยาวหนึ่งบรรทัด", null, 1024, null, null),
                NovelDomain("novel_2", "ชื่อเรื่องนิยายความยาวหนึ่งบรรทัด", null, 1024, null, null),
                NovelDomain("novel_3", "ชื่อเรื่องนิยายความยาวหนึ่งบรรทัด", null, 1024, null, null),
                NovelDomain("novel_4", "ชื่อเรื่องนิยายความยาวหนึ่งบรรทัด", null, 1024, null, null)
            )
        }
    }
}
