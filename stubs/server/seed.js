// Seeds the local parse-server from seed.json through its REST API with the master key:
// categories, did-you-know facts and the didYouKnowCount config, players with their scores.
const seed = require('./seed.json');
const BASE = 'http://127.0.0.1:1337/parse';
const HEADERS = {
    'X-Parse-Application-Id': 'nepaliquizAppId',
    'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'nepaliquizMasterKey',
    'Content-Type': 'application/json',
};

async function api(method, path, body) {
    const res = await fetch(BASE + path, { method, headers: HEADERS, body: JSON.stringify(body) });
    const json = await res.json();
    if (!res.ok) throw new Error(method + ' ' + path + ': ' + JSON.stringify(json));
    return json;
}

async function main() {
    for (const category of seed.categories) await api('POST', '/classes/Category', category);
    const facts = seed.facts.map((fact, i) => ({ method: 'POST', path: '/parse/classes/DidYouKnow', body: { fact, number: i + 1 } }));
    await api('POST', '/batch', { requests: facts });
    await api('PUT', '/config', { params: { didYouKnowCount: seed.facts.length } });
    for (const p of seed.players) {
        const user = await api('POST', '/users', { username: p.username, password: p.password, name: p.name });
        const player = { __type: 'Pointer', className: '_User', objectId: user.objectId };
        await api('POST', '/classes/GlobalScores', { player, score: p.score });
        if (p.today !== undefined) await api('POST', '/classes/DailyScore', { player, score: p.today });
    }
    console.log('seeded %d categories, %d facts, %d players', seed.categories.length, seed.facts.length, seed.players.length);
}

main().catch(e => { console.error(e); process.exit(1); });
