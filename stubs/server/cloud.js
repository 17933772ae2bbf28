// Cloud code for the local parse-server (the backend's own part): a new ScoreData adds its score
// to the player's GlobalScores row and to the player's DailyScore row of today, made when missing.
let queue = Promise.resolve(); // one at a time, so parallel saves never make two rows

async function addTo(className, player, score, since) {
    const query = new Parse.Query(className).equalTo('player', player);
    if (since) query.greaterThanOrEqualTo('createdAt', since);
    const row = (await query.first({ useMasterKey: true })) || new Parse.Object(className, { player: player, score: 0 });
    row.increment('score', score);
    await row.save(null, { useMasterKey: true });
}

Parse.Cloud.afterSave('ScoreData', request => {
    const player = request.object.get('player');
    if (request.original || !player) return; // only on creation
    const score = request.object.get('score') || 0;
    const today = new Date();
    today.setHours(0, 0, 0, 0);
    queue = queue.then(() => addTo('GlobalScores', player, score))
        .then(() => addTo('DailyScore', player, score, today))
        .catch(e => console.error('ScoreData afterSave', e));
    return queue;
});
